// Stand-in for the maker's event (bare package `event`): hide (0) or show (1) the publish button.
package event;

public class PublishVisibilityEvent {
    private final int state;

    public PublishVisibilityEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
