// Stand-in for the maker's channel event (bare package `event`): reload the column of a channel tab.
package event;

public class Event {
    private final String channelTag;

    public Event(String channelTag) {
        this.channelTag = channelTag;
    }

    public String getChannelTag() {
        return channelTag;
    }
}
