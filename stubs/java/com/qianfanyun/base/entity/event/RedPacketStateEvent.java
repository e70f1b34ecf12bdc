// Stand-in for the maker's red packet state event (qianfanyun base library): a red packet (id) reached a state (5: prize passphrase accepted).
package com.qianfanyun.base.entity.event;

public class RedPacketStateEvent {
    private int id;
    private int state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
