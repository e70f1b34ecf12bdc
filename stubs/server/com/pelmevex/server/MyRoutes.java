// The stand-in backend's "me" area: the signed-in user's own page and favourites.
package com.pelmevex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class MyRoutes {
    private final StubServer server;
    /** Each user's favourites folders by uid: their names, in the order they were made. */
    public final java.util.Map<Integer, List<String>> folders = new java.util.HashMap<>();
    /** The greetings sent back from the anonymous home page: from, to, greeting id. */
    public final List<int[]> greetReplies = new ArrayList<>();

    MyRoutes(StubServer server) {
        this.server = server;
        server.route("user/my-info", this::myInfo);
        server.route("user/collect-list", this::collectList);
        server.route("user/collect-folders", r -> folders(viewer(r)));
        server.route("user/collect-folder-add", this::addFolder);
        server.route("pai/greet-reply", this::greetReply);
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

    /**
     * One page of the favourite threads (ForumRoutes keeps them), newest thread first, after the
     * cursor post_favid (the last tid of the page before; 0: the first page). The cursor stays
     * where it was when nothing follows it.
     */
    private Object collectList(StubServer.Request r) throws StubServer.ApiError {
        int me = viewer(r);
        int after = intParam(r, "post_favid");
        List<ForumRoutes.Post> page = server.area(ForumRoutes.class).threads.values().stream()
                .filter(p -> p.favoritedBy.contains(me) && (after == 0 || p.tid < after))
                .sorted(Comparator.comparingInt((ForumRoutes.Post p) -> p.tid).reversed())
                .limit(ForumRoutes.PAGE_SIZE)
                .collect(Collectors.toList());
        JSONArray feed = new JSONArray();
        for (ForumRoutes.Post post : page) {
            JSONObject data = new JSONObject();
            data.put("id", post.tid);
            data.put("title", post.title);
            data.put("direct", "pelmevex://thread?tid=" + post.tid);
            JSONObject item = new JSONObject();
            item.put("type", 1);
            item.put("data", data);
            feed.add(item);
        }
        JSONObject lastId = new JSONObject();
        lastId.put("side_favid", intParam(r, "side_favid"));
        lastId.put("post_favid", page.isEmpty() ? after : page.get(page.size() - 1).tid);
        JSONObject ext = new JSONObject();
        ext.put("last_id", lastId);
        JSONObject data = new JSONObject();
        data.put("feed", feed);
        data.put("ext", ext);
        return data;
    }

    private Object addFolder(StubServer.Request r) throws StubServer.ApiError {
        List<String> folders = folders(viewer(r));
        String name = r.param("name") == null ? "" : r.param("name").trim();
        if (name.isEmpty()) throw new StubServer.ApiError(1, "请输入收藏夹名称");
        if (folders.contains(name)) throw new StubServer.ApiError(2, "收藏夹已存在");
        folders.add(name);
        return null;
    }

    /** The user's favourites folders. */
    public List<String> folders(int uid) {
        return folders.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private static int intParam(StubServer.Request r, String name) {
        try {
            return Integer.parseInt(r.param(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Greets uid back with one of the offered greetings (PersonHomeRoutes keeps them); answers the chat message. */
    private Object greetReply(StubServer.Request r) throws StubServer.ApiError {
        int me = viewer(r), uid = intParam(r, "uid"), id = intParam(r, "reply_id");
        if (uid == me) throw new StubServer.ApiError(1, "不能和自己打招呼");
        JSONArray greetings = server.area(PersonHomeRoutes.class).greetings;
        for (int i = 0; i < greetings.size(); i++) {
            if (greetings.getJSONObject(i).getIntValue("id") == id) {
                greetReplies.add(new int[]{me, uid, id});
                JSONObject data = new JSONObject();
                data.put("to_uid", uid);
                data.put("message", greetings.getJSONObject(i).getString("text"));
                return data;
            }
        }
        throw new StubServer.ApiError(1, "招呼语不存在");
    }
}
