// Stand-in for the maker's event (bare package `event`): a red packet was put on a target (type, id).
package event;

public class RedPacketSentEvent {
    private final int type;
    private final int id;

    public RedPacketSentEvent(int type, int id) {
        this.type = type;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
