// Stand-in for the maker's channel event (bare package `event`): reload the column whose tab has this tag.
package event;

public class EventMessage {
    private final String tag;

    public EventMessage(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
