// Stand-in for the maker's "red packet received" event.
package com.qianfanyun.base.entity.event.pai;

public class RedPacketReceiveEvent {
    private int type;
    private int id;

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(int id) {
        this.id = id;
    }
}
