// The stand-in backend's home area: the home channel's column tabs and each column's pages of modules.
package com.pelmevex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeRoutes {
    /** Module items per page of a column. */
    public static final int PAGE_SIZE = 10;
    public String channelTitle = "首页";
    public int channelId = 1;
    /** The channel's column tabs in order. */
    public final List<JSONObject> columns = new ArrayList<>();
    /** The module items of each column (by its id), in feed order. */
    public final Map<Integer, List<JSONObject>> feeds = new HashMap<>();
    /** A column (by id) whose pages answer this ret instead. */
    public final Map<Integer, Integer> failing = new HashMap<>();
    /** The board a forum column shows above its list (by column id). */
    public final Map<Integer, JSONObject> forums = new HashMap<>();

    HomeRoutes(StubServer server) {
        server.route("home/channel", request -> channel());
        server.route("home/forum", this::page);
        server.route("home/forum-hot", this::page);
        server.route("home/module-data", this::page);
        server.route("home/activity", this::page);
    }

    /** Adds a column tab; type names its page (1 info flow, 2 forum feed, 3 hot, 4 events). */
    public void addColumn(int id, String name, int type) {
        JSONObject column = new JSONObject(true);
        column.put("col_id", id);
        column.put("col_name", name);
        column.put("col_type", type);
        columns.add(column);
    }

    /** Adds a module item to a column's feed; direct is the link a tap on it opens. */
    public void addItem(int columnId, String title, String direct) {
        JSONObject data = new JSONObject(true);
        data.put("title", title);
        data.put("direct", direct);
        JSONObject item = new JSONObject(true);
        item.put("type", 1);
        item.put("data", data);
        feeds.computeIfAbsent(columnId, id -> new ArrayList<>()).add(item);
    }

    private Object channel() {
        JSONObject tabs = new JSONObject(true);
        tabs.put("channel_id", channelId);
        tabs.put("tabs", new JSONArray(new ArrayList<>(columns)));
        JSONObject ext = new JSONObject(true);
        ext.put("title", channelTitle);
        ext.put("channel_tabs", tabs);
        JSONObject data = new JSONObject(true);
        data.put("ext", ext);
        return data;
    }

    /** One page (from 1) of a column's feed; cursors tells the next page. */
    private Object page(StubServer.Request request) throws StubServer.ApiError {
        int tabId = intParam(request, "tab_id", 0);
        if (failing.containsKey(tabId)) {
            int ret = failing.get(tabId);
            throw new StubServer.ApiError(ret, ret == 1211 ? "该内容暂时无法查看" : "服务器出错");
        }
        int page = Math.max(1, intParam(request, "page", 1));
        List<JSONObject> feed = feeds.getOrDefault(tabId, new ArrayList<>());
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(feed.size(), page * PAGE_SIZE); i++) {
            items.add(feed.get(i));
        }
        JSONObject ext = new JSONObject(true);
        if (forums.containsKey(tabId)) {
            ext.put("forum", forums.get(tabId));
        }
        JSONObject data = new JSONObject(true);
        data.put("head", new JSONArray());
        data.put("feed", items);
        data.put("ext", ext);
        data.put("cursors", String.valueOf(page));
        return data;
    }

    private static int intParam(StubServer.Request request, String name, int otherwise) {
        try {
            return Integer.parseInt(request.param(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
