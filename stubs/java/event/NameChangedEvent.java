// Stand-in for the maker's bus event (bare package `event`): a user's name changed.
package event;

import java.io.Serializable;

public class NameChangedEvent implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
