// Stand-in for the maker's bus event (bare package `event`): new data for a home page header.
package event;

import java.io.Serializable;

public class HeaderDataEvent implements Serializable {
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
