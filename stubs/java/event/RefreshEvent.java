// Stand-in for the maker's channel event (bare package `event`): reload the column whose channel tab has this tag.
package event;

public class RefreshEvent {
    private final String tag;

    public RefreshEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
