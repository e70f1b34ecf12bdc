// Stand-in for the maker's channel event (bare package `events`): reload the column whose tab has this tag.
package events;

public class ChannelRefreshEvent {
    private final String tag;

    public ChannelRefreshEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
