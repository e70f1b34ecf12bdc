// Stand-in for the maker's bus event (bare package `event`): a follow changed; fromOtherPage when not posted by the page that shows it.
package event;

import java.io.Serializable;

public class FollowEvent implements Serializable {
    public FollowEvent() {
    }

    public FollowEvent(String uid, int followStatus, boolean fromOtherPage) {
        this.uid = uid;
        this.followStatus = followStatus;
        this.fromOtherPage = fromOtherPage;
    }

    private String uid;
    private int followStatus;
    private boolean fromOtherPage;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public boolean isFromOtherPage() {
        return fromOtherPage;
    }

    public void setFromOtherPage(boolean fromOtherPage) {
        this.fromOtherPage = fromOtherPage;
    }
}
