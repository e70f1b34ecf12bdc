// The stand-in backend's "me" area: the signed-in user's own page and favourites.
package com.pelmevex.server;

import com.alibaba.fastjson.JSONObject;

public class MyRoutes {
    private final StubServer server;

    MyRoutes(StubServer server) {
        this.server = server;
        server.route("user/my-info", this::myInfo);
    }

    private int viewer(StubServer.Request r) throws StubServer.ApiError {
        Integer viewer = server.area(ProfileRoutes.class).sessions.get(r.header("authorization"));
        if (viewer == null) throw new StubServer.ApiError(PersonHomeRoutes.NOT_SIGNED_IN, "请先登录");
        return viewer;
    }

    /** uid, username and avatar of the signed-in user (from their home page when they have one). */
    private Object myInfo(StubServer.Request r) throws StubServer.ApiError {
        int me = viewer(r);
        PersonHomeRoutes.User user = server.area(PersonHomeRoutes.class).users.get(me);
        JSONObject data = new JSONObject();
        data.put("uid", me);
        data.put("username", user == null ? "" : user.username);
        data.put("avatar", user == null ? "" : user.avatar);
        return data;
    }
}
