// The stand-in backend's settings area: the site's base settings.
package com.pelmevex.server;

import com.alibaba.fastjson.JSONObject;

public class SettingRoutes {
    /** The name of the site's currency. */
    public String goldName = "金币";

    SettingRoutes(StubServer server) {
        server.route("base/setting", this::baseSetting);
    }

    private Object baseSetting(StubServer.Request request) {
        JSONObject data = new JSONObject();
        data.put("gold_name", goldName);
        data.put("open_buy_gold", openBuyGold ? 1 : 0);
        data.put("gold_url", "http://" + request.header("host") + "/h5/gold_center");
        return data;
    }

    /** Whether gold can be bought. */
    public boolean openBuyGold = true;
}
