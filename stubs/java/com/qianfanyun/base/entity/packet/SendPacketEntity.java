// Stand-in for the maker's red packet data: only its target types are named by the app.
package com.qianfanyun.base.entity.packet;

public class SendPacketEntity {

    public static class RedPacketTargetType {
        public static final int RED_PACKET_TARGET_TYPE_POST = 1;
    }
}
