// Stand-in for the maker's "red packet sent" bus event (bare package `event`): the target the packet went to.
package event;

public class SendRedPacketEvent {
    private final int targetType;
    private final int targetId;

    public SendRedPacketEvent(int targetType, int targetId) {
        this.targetType = targetType;
        this.targetId = targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getTargetId() {
        return targetId;
    }
}
