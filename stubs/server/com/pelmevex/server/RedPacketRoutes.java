// The stand-in backend's red packet area: red packets sent to chats, groups and shared posts, each with its sender and its order to pay; each user's received and sent lists.
package com.pelmevex.server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RedPacketRoutes {
    /** Target types, as the app numbers them (SendPacketEntity.RedPacketTargetType). */
    public static final int TARGET_POST = 1;
    public static final int TARGET_PAI = 2;
    public static final int TARGET_CHAT = 3;
    public static final int TARGET_GROUP = 4;

    public static final int STATUS_UNPAID = 0;
    public static final int STATUS_PAID = 1;

    public final List<RedPacket> packets = new ArrayList<>();

    public static class RedPacket {
        public int id;
        public int orderId;
        public int targetType;
        public int targetId;
        /** Yuan. */
        public BigDecimal amount;
        public int num;
        public String msg;
        public int status = STATUS_UNPAID;
        /** The sender's uid, and the day it was sent. */
        public int sender;
        public String time;
    }

    private final StubServer server;

    RedPacketRoutes(StubServer server) {
        this.server = server;
        server.route("redpacket/send", this::send);
        server.route("redpacket/verify-code", this::verifyCode);
        server.route("redpacket/share-list", this::shareList);
    }

    private int viewer(StubServer.Request request) throws StubServer.ApiError {
        Integer viewer = server.area(ProfileRoutes.class).sessions.get(request.header("authorization"));
        if (viewer == null) throw new StubServer.ApiError(PersonHomeRoutes.NOT_SIGNED_IN, "请先登录");
        return viewer;
    }

    /** Stores an unpaid red packet of the signed-in sender and answers the order to pay for it. */
    private Object send(StubServer.Request request) throws StubServer.ApiError {
        RedPacket packet = new RedPacket();
        packet.sender = viewer(request);
        packet.time = java.time.LocalDate.now().toString();
        try {
            packet.targetType = Integer.parseInt(request.param("target_type"));
            packet.targetId = Integer.parseInt(request.param("target_id"));
            packet.amount = new BigDecimal(request.param("amount"));
            packet.num = Integer.parseInt(request.param("num"));
        } catch (RuntimeException e) {
            throw new StubServer.ApiError(1, "参数错误");
        }
        packet.msg = request.param("msg");
        if (packet.targetType < TARGET_POST || packet.targetType > TARGET_GROUP) {
            throw new StubServer.ApiError(1, "参数错误");
        }
        if (packet.num < 1 || packet.num > 100) {
            throw new StubServer.ApiError(2, "红包个数需在1到100之间");
        }
        BigDecimal count = BigDecimal.valueOf(packet.num);
        if (packet.amount.scale() > 2 || packet.amount.compareTo(new BigDecimal("0.01").multiply(count)) < 0
                || packet.amount.compareTo(new BigDecimal("200").multiply(count)) > 0) {
            throw new StubServer.ApiError(3, "单个红包金额需在0.01元到200元之间");
        }
        // a post or a moment carries one share red packet
        if (packet.targetType == TARGET_POST || packet.targetType == TARGET_PAI) {
            for (RedPacket other : packets) {
                if (other.targetType == packet.targetType && other.targetId == packet.targetId && other.status == STATUS_PAID) {
                    throw new StubServer.ApiError(4, "该内容已添加过分享红包");
                }
            }
        }
        packet.id = packets.size() + 1;
        packet.orderId = 10000 + packet.id;
        packets.add(packet);
        JSONObject data = new JSONObject();
        data.put("order_id", packet.orderId);
        return data;
    }

    /** The prize passphrase of a red packet (id -> passphrase). */
    public final Map<Integer, String> prizeCodes = new HashMap<>();
    /** The red packets whose passphrase was given right. */
    public final Set<Integer> verified = new HashSet<>();

    private Object verifyCode(StubServer.Request request) throws StubServer.ApiError {
        String code;
        try {
            code = prizeCodes.get(Integer.parseInt(request.param("id")));
        } catch (RuntimeException e) {
            code = null;
        }
        if (code == null || !code.equals(request.param("code"))) {
            throw new StubServer.ApiError(1, "领奖暗号错误");
        }
        verified.add(Integer.parseInt(request.param("id")));
        return "";
    }

    /** A red packet the user received or sent. */
    public static class Share {
        public String title;
        public String amount;
        public String time;
    }

    /** The red packets each user received (by uid), newest first. */
    public final Map<Integer, List<Share>> sharesReceived = new HashMap<>();

    /** The red packets the user sent (redpacket/send), newest first. */
    private List<Share> sent(int uid) {
        List<Share> sent = new ArrayList<>();
        for (RedPacket packet : packets) {
            if (packet.sender == uid) {
                Share share = new Share();
                share.title = packet.msg;
                share.amount = packet.amount.toPlainString();
                share.time = packet.time;
                sent.add(0, share);
            }
        }
        return sent;
    }

    private Object shareList(StubServer.Request request) throws StubServer.ApiError {
        int me = viewer(request);
        int type;
        int page;
        try {
            type = Integer.parseInt(request.param("type"));
            page = Integer.parseInt(request.param("page"));
        } catch (RuntimeException e) {
            throw new StubServer.ApiError(1, "参数错误");
        }
        if (type != 1 && type != 2) {
            throw new StubServer.ApiError(1, "参数错误");
        }
        List<Share> all = type == 1 ? sharesReceived.getOrDefault(me, new ArrayList<>()) : sent(me);
        int from = Math.min(all.size(), Math.max(0, (page - 1) * 10));
        JSONObject data = new JSONObject();
        data.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10))));
        return data;
    }
}
