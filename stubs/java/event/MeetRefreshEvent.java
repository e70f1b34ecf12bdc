// Stand-in for the maker's meet-list refresh event (bare package `event`): which list should load again.
package event;

public class MeetRefreshEvent {
    private final int type;

    public MeetRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
