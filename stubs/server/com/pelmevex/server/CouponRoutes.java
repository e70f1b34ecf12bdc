// The stand-in backend's coupon area: the coupons users hold (e.g. won in reward red packets).
package com.pelmevex.server;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponRoutes {
    /** user_coupon_id -> the coupon, with the fields the app reads (name, remark, store_*, expire_at, qr_key, ...). */
    public final Map<Integer, JSONObject> coupons = new HashMap<>();

    CouponRoutes(StubServer server) {
        server.route("coupon/info", this::info);
        routeList(server);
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

    /** The orders the list can be sorted by (the chips): type -> name. */
    public static final String[] ORDERS = {"默认排序", "即将过期", "最新获得"};

    private void routeList(StubServer server) {
        server.route("coupon/list", request -> {
            int type = number(request, "type");
            int order = number(request, "order");
            List<JSONObject> usable = new ArrayList<>();
            for (JSONObject coupon : coupons.values()) {
                int status = coupon.getIntValue("user_get_status");
                if (status != 2 && status != 3 && status != 4 && (type == 0 || coupon.getIntValue("type") == type)) {
                    usable.add(coupon);
                }
            }
            Comparator<JSONObject> byId = Comparator.comparingInt(c -> c.getIntValue("user_coupon_id"));
            if (order == 1) {
                usable.sort(Comparator.<JSONObject>comparingLong(c -> c.getLongValue("expire_at")).thenComparing(byId));
            } else if (order == 2) {
                usable.sort(byId.reversed());
            } else {
                usable.sort(byId);
            }
            JSONArray orders = new JSONArray();
            for (int i = 0; i < ORDERS.length; i++) {
                JSONObject item = new JSONObject();
                item.put("type", i);
                item.put("name", ORDERS[i]);
                orders.add(item);
            }
            JSONObject data = new JSONObject();
            data.put("order", orders);
            data.put("list", page(usable, number(request, "page")));
            return data;
        });
        server.route("coupon/history", request -> {
            int status = number(request, "status");
            List<JSONObject> inState = new ArrayList<>();
            for (JSONObject coupon : coupons.values()) {
                if (coupon.getIntValue("user_get_status") == status) inState.add(coupon);
            }
            inState.sort(Comparator.comparingInt(c -> c.getIntValue("user_coupon_id")));
            JSONObject data = new JSONObject();
            data.put("list", page(inState, number(request, "page")));
            return data;
        });
        server.route("coupon/delete", request -> {
            List<JSONObject> chosen = new ArrayList<>();
            for (String id : String.valueOf(request.param("ids")).split(",")) {
                JSONObject coupon;
                try {
                    coupon = coupons.get(Integer.parseInt(id.trim()));
                } catch (RuntimeException e) {
                    coupon = null;
                }
                if (coupon == null) throw new StubServer.ApiError(1, "卡券不存在");
                chosen.add(coupon);
            }
            for (JSONObject coupon : chosen) coupon.put("user_get_status", 3);
            return "";
        });
    }

    private static int number(StubServer.Request request, String name) throws StubServer.ApiError {
        try {
            return Integer.parseInt(request.param(name));
        } catch (RuntimeException e) {
            throw new StubServer.ApiError(1, "参数错误");
        }
    }

    /** The page (from 1) of 10. */
    private static List<JSONObject> page(List<JSONObject> all, int page) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * 10));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }
}
