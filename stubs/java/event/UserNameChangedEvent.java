// Stand-in for the maker's bus event (bare package `event`): the signed-in user's name changed.
package event;

import java.io.Serializable;

public class UserNameChangedEvent implements Serializable {
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
