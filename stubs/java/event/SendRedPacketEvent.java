// Stand-in for the maker's "red packet sent" bus event (bare package `event`): the target the packet went to; posted as this, it reaches the handlers of the red packet's target (RedPacketTargetEvent, RedPacketSentEvent) too.
package event;

public class SendRedPacketEvent extends s0.RedPacketTargetEvent {
    private final int targetType;
    private final int targetId;

    public SendRedPacketEvent(int targetType, int targetId) {
        super(targetType, targetId);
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
