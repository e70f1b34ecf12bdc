// The stand-in backend's posting area: publishing a post (paid forums answer with an order), and the posts that failed to publish.
package com.pelmevex.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DraftRoutes {
    private static final int PAGE_SIZE = 10;

    /** Published posts by id: the fields the app sent. */
    public final Map<Integer, JSONObject> threads = new LinkedHashMap<>();
    /** Forum id -> price of posting there; a post there gets an unpaid order. */
    public final Map<Integer, Integer> paidForums = new HashMap<>();
    /** Posts that failed to publish: title, content, forum_name and publish_data (what the app sent). */
    public final List<JSONObject> failedPosts = new ArrayList<>();
    private int nextThreadId = 1000;
    private int nextOrderId = 1;

    private final StubServer server;

    DraftRoutes(StubServer server) {
        this.server = server;
        server.route("forum/publish", this::publish);
        server.route("forum/publish-fail-drafts", this::failedPosts);
    }

    private static int number(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A post goes to a forum and has a title. Sending a failed post again (its target_id) publishes it under its id. */
    private Object publish(StubServer.Request request) throws StubServer.ApiError {
        int fid = number(request.param("target_fid"));
        String title = request.param("title");
        if (fid <= 0) {
            throw new StubServer.ApiError(1, "请选择发布的版块");
        }
        if (title == null || title.trim().isEmpty()) {
            throw new StubServer.ApiError(1, "请输入标题");
        }
        int resent = number(request.param("target_id"));
        int id = resent > 0 ? resent : nextThreadId++;
        failedPosts.removeIf(post -> post.getJSONObject("publish_data").getIntValue("target_id") == id);
        JSONObject thread = new JSONObject(new LinkedHashMap<>(request.params));
        int orderId = paidForums.containsKey(fid) ? nextOrderId++ : 0;
        thread.put("order_id", orderId);
        threads.put(id, thread);
        // an unpaid post is shown nowhere
        if (orderId == 0) {
            store(id, fid, title, thread.getJSONArray("items_data"), request);
        }
        JSONObject data = new JSONObject();
        data.put("id", id);
        data.put("order_id", orderId);
        return data;
    }

    /** The thread goes where the board list and the post page read threads: its words, its pictures (of picture-and-text blocks), its attachment, vote and goods blocks, board, theme type and author. */
    private void store(int id, int fid, String title, com.alibaba.fastjson.JSONArray blocks, StubServer.Request request) {
        StringBuilder content = new StringBuilder();
        List<String> pictures = new ArrayList<>();
        List<JSONObject> extras = new ArrayList<>();
        for (int i = 0; blocks != null && i < blocks.size(); i++) {
            JSONObject block = blocks.getJSONObject(i);
            int type = block.getIntValue("type");
            if (type == 2 || type == 3 || type == 4) {
                extras.add(block);
                continue;
            }
            String text = block.getString("content");
            if (text != null && !text.isEmpty()) {
                content.append(content.length() == 0 ? "" : "\n").append(text);
            }
            com.alibaba.fastjson.JSONArray attaches = type == 7 ? block.getJSONArray("attaches") : null;
            for (int j = 0; attaches != null && j < attaches.size(); j++) {
                pictures.add(attaches.getJSONObject(j).getString("url"));
            }
        }
        Integer uid = server.area(ProfileRoutes.class).sessions.get(request.header("authorization"));
        PersonHomeRoutes.User user = uid == null ? null : server.area(ProfileRoutes.class).users.get(uid);
        ForumRoutes.Post post = server.area(ForumRoutes.class).addThread(id, fid, uid == null ? 0 : uid, user == null ? "" : user.username, title, content.toString());
        post.pictures.addAll(pictures);
        post.blocks.addAll(extras);
        HomeRoutes home = server.area(HomeRoutes.class);
        List<JSONObject> tabs = home.boardTabs.get(String.valueOf(fid));
        home.addThread(String.valueOf(fid), tabs == null || tabs.isEmpty() ? 1 : tabs.get(0).getIntValue("tab_id"), id, title, number(request.param("target_sid")), 0);
    }

    private Object failedPosts(StubServer.Request request) {
        int page = Math.max(1, number(request.param("page")));
        int from = Math.min(failedPosts.size(), (page - 1) * PAGE_SIZE);
        JSONObject data = new JSONObject();
        data.put("list", new ArrayList<>(failedPosts.subList(from, Math.min(failedPosts.size(), from + PAGE_SIZE))));
        return data;
    }
}
