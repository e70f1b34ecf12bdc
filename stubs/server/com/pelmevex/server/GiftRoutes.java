// The stand-in backend's gift area: the gifts on offer, gifts sent (paid with the sender's gold) and the unpaid orders of cash gifts.
package com.pelmevex.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GiftRoutes {
    public static class Gift {
        public int gid;
        public String name;
        public String cover = "";
        /** Price in gold (a gold gift). */
        public int gold;
        /** Price in yuan (a cash gift, paid by an order); empty for a gold gift. */
        public String cash = "";
    }

    /** A gift sent: what, how many, to whom and for which content; paid once its gold is taken or its order is paid. */
    public static class Sent {
        public int orderId;
        public int gid;
        public int num;
        public int type;
        public int targetId;
        public int toUid;
        public int fid;
        public boolean paid;
    }

    public final List<Gift> gifts = new ArrayList<>();
    public final List<Sent> sent = new ArrayList<>();
    private final StubServer server;

    GiftRoutes(StubServer server) {
        this.server = server;
        server.route("gift/list", this::list);
        server.route("gift/send", this::send);
    }

    /** The wallet of the signed-in user (the sender). */
    private WalletRoutes.Wallet wallet(StubServer.Request request) {
        return server.area(WalletRoutes.class).wallet(server.area(ProfileRoutes.class).sessions.get(request.header("authorization")));
    }

    private Object list(StubServer.Request request) {
        JSONObject data = new JSONObject();
        data.put("gifts", gifts);
        data.put("gold", String.valueOf(wallet(request).gold));
        return data;
    }

    private Object send(StubServer.Request request) throws StubServer.ApiError {
        Sent gift = new Sent();
        try {
            gift.gid = Integer.parseInt(request.param("gid"));
            gift.num = Integer.parseInt(request.param("num"));
            gift.type = Integer.parseInt(request.param("type"));
            gift.targetId = Integer.parseInt(request.param("target_id"));
            gift.toUid = Integer.parseInt(request.param("to_uid"));
            gift.fid = Integer.parseInt(request.param("fid"));
        } catch (RuntimeException e) {
            throw new StubServer.ApiError(1, "参数错误");
        }
        Gift chosen = null;
        for (Gift g : gifts) {
            if (g.gid == gift.gid) chosen = g;
        }
        if (chosen == null || gift.num < 1) {
            throw new StubServer.ApiError(1, "礼物不存在");
        }
        if (chosen.cash.isEmpty()) {
            int price = chosen.gold * gift.num;
            if (wallet(request).gold < price) {
                throw new StubServer.ApiError(815, "金币不足");
            }
            wallet(request).gold -= price;
            gift.paid = true;
        }
        gift.orderId = 20000 + sent.size() + 1;
        sent.add(gift);
        JSONObject data = new JSONObject();
        data.put("is_pay", gift.paid ? 1 : 0);
        data.put("order_id", gift.orderId);
        return data;
    }
}
