// Stand-in for the maker's "red packet sent to a target" event (obfuscated package `s0`): the red packet put on a target (type, id), the same news as event.RedPacketSentEvent, which it extends.
package s0;

public class RedPacketTargetEvent extends event.RedPacketSentEvent {

    public RedPacketTargetEvent(int type, int id) {
        super(type, id);
    }
}
