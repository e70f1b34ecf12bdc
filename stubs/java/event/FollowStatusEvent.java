// Stand-in for the maker's bus event (bare package `event`): the follow status of a user changed.
package event;

import java.io.Serializable;

public class FollowStatusEvent implements Serializable {
    public FollowStatusEvent(int uid, int status) {
        this.uid = uid;
        this.status = status;
    }

    private int uid;
    private int status;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
