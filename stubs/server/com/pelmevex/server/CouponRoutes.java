// The stand-in backend's coupon area: the coupons users hold (e.g. won in reward red packets).
package com.pelmevex.server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class CouponRoutes {
    /** user_coupon_id -> the coupon, with the fields the app reads (name, remark, store_*, expire_at, qr_key, ...). */
    public final Map<Integer, JSONObject> coupons = new HashMap<>();

    CouponRoutes(StubServer server) {
        server.route("coupon/info", this::info);
    }

    private Object info(StubServer.Request request) throws StubServer.ApiError {
        JSONObject coupon;
        try {
            coupon = coupons.get(Integer.parseInt(request.param("user_coupon_id")));
        } catch (RuntimeException e) {
            coupon = null;
        }
        if (coupon == null) {
            throw new StubServer.ApiError(1, "卡券不存在");
        }
        return coupon;
    }
}
