// Stand-in for the maker's bus event (bare package `headerevent`): one value of a home page header changed.
package headerevent;

import java.io.Serializable;

public class HeaderItemEvent implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
