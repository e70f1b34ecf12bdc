// Stand-in for the maker's "saved account removed" event (bare package `event`).
package event;

public class AccountRemovedEvent {
    private int uid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
