// The stand-in backend's settings area: the site's base settings.
package com.pelmevex.server;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class SettingRoutes {
    /** The site's base settings: every key the app reads, with the site's value (a test changes them here). */
    public final Map<String, Object> values = new LinkedHashMap<>();

    SettingRoutes(StubServer server) {
        server.route("base/setting", this::baseSetting);
        values.put("start_ad_switch", 0);
        values.put("start_ad_interval", 0L);
        values.put("col_rel_reply", 0);
        values.put("js_new_url", "");
        values.put("share_red_point_switch", 0);
        values.put("audit_mode", 0);
        values.put("reply_hint", "");
        values.put("forbid_reply_text", "");
        values.put("refresh_setting", 0);
        values.put("post_manage_switch", 0);
        values.put("use_x5", false);
        values.put("share_style", 0);
        values.put("comment_placeholder", "");
        values.put("admin_level", 0);
        values.put("hide_gift", 0);
        values.put("admin_permission", 0);
        values.put("is_enterprise", 0);
        values.put("publish_mode", 1);
        values.put("search_mode", 0);
        values.put("red_packet_switch", 0);
        values.put("third_login_mode", 0);
        values.put("login_mode", 0);
        values.put("register_mode", 0);
        values.put("country_code_switch", 0);
        values.put("default_country", "中国");
        values.put("default_mobile_prefix", "+86");
        values.put("feature_flag", 0);
        values.put("wallet_status", 0);
        values.put("hide_share_tip", 0);
        values.put("poster_style_two", false);
        values.put("share_setting", 0);
        values.put("report_enabled", 1);
        values.put("author_delete_enabled", 1);
        values.put("admin_delete_enabled", 0);
        values.put("red_packet_enabled", 0);
        values.put("dating_mode", 0);
        values.put("say_hi_mode", 0);
        values.put("dating_switch", 1);
        values.put("matchmaker_wx_account", "");
        values.put("matchmaker_qr_code", "");
        values.put("forum_title_required", 0);
        values.put("gold_name", "金币");
        values.put("open_buy_gold", 1);
        // a path is served on the server's own address
        values.put("gold_url", "h5/gold_center");
    }

    private Object baseSetting(StubServer.Request request) {
        JSONObject data = new JSONObject(new LinkedHashMap<>(values));
        for (String key : new String[]{"gold_url", "matchmaker_qr_code"}) {
            String url = data.getString(key);
            if (!url.isEmpty() && !url.startsWith("http")) {
                data.put(key, "http://" + request.header("host") + "/" + url);
            }
        }
        return data;
    }
}
