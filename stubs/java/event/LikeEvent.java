// Stand-in for the maker's event (bare package `event`): a pai post at a position of a list was liked (1) or not (0).
package event;

public class LikeEvent {
    private final int position;
    private final int isLiked;
    private boolean fromHotFragment;

    public LikeEvent(int position, int isLiked) {
        this.position = position;
        this.isLiked = isLiked;
    }

    public int getPosition() {
        return position;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setFromHotFragment(boolean fromHotFragment) {
        this.fromHotFragment = fromHotFragment;
    }

    public boolean isFromHotFragment() {
        return fromHotFragment;
    }
}
