// Stand-in for the maker's "red packet to send" entity (qianfanyun base library): where the packet goes.
package com.qianfanyun.base.entity.packet;

import java.io.Serializable;

public class SendPacketEntity implements Serializable {
    private final int targetType;
    private final int targetId;

    /** What a red packet is attached to; the server knows the same numbers. */
    public interface RedPacketTargetType {
        int RED_PACKET_TARGET_TYPE_POST = 1;
        int RED_PACKET_TARGET_TYPE_PAI = 2;
        int RED_PACKET_TARGET_TYPE_CHAT = 3;
        int RED_PACKET_TARGET_TYPE_GROUP = 4;
    }

    public SendPacketEntity(int targetType, int targetId) {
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
