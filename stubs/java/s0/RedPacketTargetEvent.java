// Stand-in for the maker's "red packet sent to a target" event (obfuscated package `s0`).
package s0;

public class RedPacketTargetEvent {
    private int type;
    private int id;

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
