// The stand-in backend's settings area: the base settings every screen may wait for.
package com.pelmevex.server;

import com.alibaba.fastjson.JSONObject;

public class SettingRoutes {
    /** The base settings, as the server sends them. */
    public final JSONObject baseSetting = new JSONObject();

    SettingRoutes(StubServer server) {
        server.route("setting/base", request -> baseSetting);
    }
}
