// The stand-in backend's profile area: the user table and the signed-in sessions.
package com.pelmevex.server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ProfileRoutes {
    /** Session token -> user id of the signed-in sessions. */
    public final Map<String, Integer> sessions = new HashMap<>();
    /** The users by uid: the one table that login, profiles, the my page and dating read. */
    public final Map<Integer, PersonHomeRoutes.User> users = new java.util.LinkedHashMap<>();

    ProfileRoutes(StubServer server) {
        server.route("user/info", this::userInfo);
    }

    /** Whether the session the request carries is still signed in. */
    private Object userInfo(StubServer.Request request) {
        JSONObject data = new JSONObject();
        String token = request.header("authorization");
        data.put("login_status", token != null && sessions.containsKey(token) ? 1 : 0);
        return data;
    }
}
