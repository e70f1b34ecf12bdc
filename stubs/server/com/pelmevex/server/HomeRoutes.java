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

    private final StubServer server;

    HomeRoutes(StubServer server) {
        this.server = server;
        server.route("forum/favor-forum", this::favorForum);
        server.route("forum/report", this::report);
        server.route("tribe/home", request -> tribeHome());
        server.route("tribe/tab-data", this::tribeTab);
        server.route("base/start-ad", request -> new JSONArray(new ArrayList<>(startAds)));
        server.route("home/channel", this::channel);
        server.route("home/forum", request -> page(request, "channel_id", 2));
        server.route("home/forum-hot", request -> page(request, "channel_id", 3));
        server.route("home/module-data", request -> page(request, "channel_id", 1, 5));
        server.route("home/activity", request -> page(request, "type_id", 4));
        server.route("forum/forum-plate", this::forumPlate);
    }

    /** Adds a column tab; type names its page (1 info flow, 2 forum feed, 3 hot, 4 events, 5 novel/video). */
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

    /** Adds a follow module (type 120) to a column's feed: a user and their latest post. */
    public void addFollow(int columnId, int uid, String username, String title, String likeNum) {
        JSONObject data = new JSONObject(true);
        data.put("uid", uid);
        data.put("username", username);
        data.put("title", title);
        data.put("like_num", likeNum);
        JSONObject item = new JSONObject(true);
        item.put("type", 120);
        item.put("data", data);
        feeds.computeIfAbsent(columnId, id -> new ArrayList<>()).add(item);
    }

    /** The other channels (by id): their titles and column tabs; channel 0 or channelId is the home channel above. */
    public final Map<Integer, String> channelTitles = new HashMap<>();
    public final Map<Integer, List<JSONObject>> channelColumns = new HashMap<>();

    private List<JSONObject> columnsOf(int channel) throws StubServer.ApiError {
        if (channel == 0 || channel == channelId) {
            return columns;
        }
        if (!channelColumns.containsKey(channel)) {
            throw new StubServer.ApiError(404, "频道不存在");
        }
        return channelColumns.get(channel);
    }

    private Object channel(StubServer.Request request) throws StubServer.ApiError {
        int channel = intParam(request, "channel_id", 0);
        JSONObject tabs = new JSONObject(true);
        tabs.put("channel_id", channel == 0 ? channelId : channel);
        tabs.put("tabs", new JSONArray(new ArrayList<>(columnsOf(channel))));
        JSONObject ext = new JSONObject(true);
        ext.put("title", channel == 0 || channel == channelId ? channelTitle : channelTitles.get(channel));
        ext.put("channel_tabs", tabs);
        JSONObject data = new JSONObject(true);
        data.put("ext", ext);
        return data;
    }

    /**
     * One page (from 1) of a column's feed; cursors tells the next page. The column is tab_id among
     * the columns of the channel the request names (channelParam), on the route of its type.
     */
    private Object page(StubServer.Request request, String channelParam, int... types) throws StubServer.ApiError {
        int tabId = intParam(request, "tab_id", 0);
        boolean found = false;
        for (JSONObject column : columnsOf(intParam(request, channelParam, 0))) {
            for (int type : types) {
                found |= column.getIntValue("col_id") == tabId && column.getIntValue("col_type") == type;
            }
        }
        if (!found) {
            throw new StubServer.ApiError(404, "栏目不存在");
        }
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
        if (contents.containsKey(tabId)) {
            ext.putAll(contents.get(tabId));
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

    /** The boards by fid: name, sorts, theme types (type.types), is_sort, isfavor. */
    public final Map<String, JSONObject> boards = new HashMap<>();
    /** Each board's thread-list tabs in order. */
    public final Map<String, List<JSONObject>> boardTabs = new HashMap<>();
    /** The threads of each board tab ("fid/tab_id"), newest first. */
    public final Map<String, List<JSONObject>> boardThreads = new HashMap<>();
    /** The board page's requests, as the app sent them. */
    public final List<StubServer.Request> boardRequests = new ArrayList<>();

    /** Adds a board with one tab per name (tab ids from 1); the page opens on its first tab. */
    public JSONObject addBoard(String fid, String name, String... tabs) {
        JSONObject board = new JSONObject(true);
        board.put("fid", Integer.parseInt(fid));
        board.put("name", name);
        board.put("isfavor", 0);
        boards.put(fid, board);
        List<JSONObject> tabList = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            JSONObject tab = new JSONObject(true);
            tab.put("tab_id", i + 1);
            tab.put("tab_name", tabs[i]);
            tabList.add(tab);
        }
        boardTabs.put(fid, tabList);
        return board;
    }

    /** The head modules each board (by fid) shows above its tabs. */
    public final Map<String, List<JSONObject>> boardHeads = new HashMap<>();

    /** Adds a head module to a board; direct is the link a tap on it opens. */
    public void addBoardHead(String fid, String title, String direct) {
        JSONObject data = new JSONObject(true);
        data.put("title", title);
        data.put("direct", direct);
        JSONObject item = new JSONObject(true);
        item.put("type", 1);
        item.put("data", data);
        boardHeads.computeIfAbsent(fid, key -> new ArrayList<>()).add(item);
    }

    /** Adds a thread to a board tab; its row opens the thread. */
    public void addThread(String fid, int tabId, int tid, String title) {
        addThread(fid, tabId, tid, title, 0, 0);
    }

    /** Adds a thread of a theme type (0: none) with its reply count to a board tab. */
    public void addThread(String fid, int tabId, int tid, String title, int typeId, int replies) {
        JSONObject data = new JSONObject(true);
        data.put("title", title);
        data.put("direct", "pelmevex://thread/?tid=" + tid);
        data.put("typeid", typeId);
        data.put("replies", replies);
        JSONObject item = new JSONObject(true);
        item.put("type", 1);
        item.put("data", data);
        boardThreads.computeIfAbsent(fid + "/" + tabId, key -> new ArrayList<>()).add(0, item);
    }

    /**
     * A board page: the board, its head modules, tabs and share on page 1; the threads of a tab
     * (tab 0: the first) by page, of the theme type type_id (0: all), in the order sort_id names
     * (1: most replies first; else newest first).
     */
    private Object forumPlate(StubServer.Request request) throws StubServer.ApiError {
        boardRequests.add(request);
        String fid = request.param("fid");
        JSONObject board = boards.get(fid);
        if (board == null) {
            throw new StubServer.ApiError(404, "版块不存在");
        }
        List<JSONObject> tabs = boardTabs.get(fid);
        int tabId = intParam(request, "tab_id", 0);
        if (tabId == 0 && !tabs.isEmpty()) {
            tabId = tabs.get(0).getIntValue("tab_id");
        }
        int page = Math.max(1, intParam(request, "page", 1));
        int typeId = intParam(request, "type_id", 0);
        List<JSONObject> threads = new ArrayList<>();
        for (JSONObject thread : boardThreads.getOrDefault(fid + "/" + tabId, new ArrayList<>())) {
            if (typeId == 0 || thread.getJSONObject("data").getIntValue("typeid") == typeId) {
                threads.add(thread);
            }
        }
        if (intParam(request, "sort_id", 0) == 1) {
            threads.sort((a, b) -> b.getJSONObject("data").getIntValue("replies") - a.getJSONObject("data").getIntValue("replies"));
        }
        JSONArray feed = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(threads.size(), page * PAGE_SIZE); i++) {
            feed.add(threads.get(i));
        }
        JSONObject share = new JSONObject(true);
        share.put("title", board.getString("name"));
        share.put("url", "https://example.org/forum/" + fid);
        share.put("direct", "pelmevex://ForumPlate/?fid=" + fid);
        JSONObject ext = new JSONObject(true);
        ext.put("tab_id", tabId);
        // a board may name the tab its page opens on (open_tab)
        ext.put("tabid", board.containsKey("open_tab") ? board.getIntValue("open_tab") : tabId);
        ext.put("tabs", new JSONArray(new ArrayList<>(tabs)));
        // the board as the asking user sees it: isfavor 1 while the user follows it
        JSONObject forum = new JSONObject(new java.util.LinkedHashMap<>(board));
        Integer viewer = server.area(ProfileRoutes.class).sessions.get(request.header("authorization"));
        forum.put("isfavor", viewer != null && boardFollows.contains(viewer + ">" + fid) ? 1 : 0);
        ext.put("forum", forum);
        ext.put("share", share);
        JSONObject data = new JSONObject(true);
        data.put("head", new JSONArray(page == 1 ? new ArrayList<>(boardHeads.getOrDefault(fid, new ArrayList<>())) : new ArrayList<>()));
        data.put("feed", feed);
        data.put("ext", ext);
        data.put("cursors", String.valueOf(page));
        return data;
    }

    /** The boards users follow, as "uid>fid". */
    public final java.util.Set<String> boardFollows = new java.util.HashSet<>();
    /** The reports sent, as "type:belong_id:uid". */
    public final List<String> reports = new ArrayList<>();

    private int signedIn(StubServer.Request request) throws StubServer.ApiError {
        Integer uid = server.area(ProfileRoutes.class).sessions.get(request.header("authorization"));
        if (uid == null) {
            throw new StubServer.ApiError(1122, "请先登录");
        }
        return uid;
    }

    /** follow 1 follows the board, 0 unfollows. */
    private Object favorForum(StubServer.Request request) throws StubServer.ApiError {
        int uid = signedIn(request);
        String fid = request.param("fid");
        if (!boards.containsKey(fid)) {
            throw new StubServer.ApiError(404, "版块不存在");
        }
        if ("1".equals(request.param("follow"))) {
            boardFollows.add(uid + ">" + fid);
        } else {
            boardFollows.remove(uid + ">" + fid);
        }
        return null;
    }

    private Object report(StubServer.Request request) throws StubServer.ApiError {
        signedIn(request);
        reports.add(request.param("type") + ":" + request.param("belong_id") + ":" + request.param("uid"));
        return null;
    }

    /** The start settings' ads, as module items. */
    public final List<JSONObject> startAds = new ArrayList<>();

    /** Adds an operations start ad (type 500): a picture, its link, valid between the times (seconds; 0 open). */
    public JSONObject addStartAd(int adId, String picture, String direct, long startAt, long expireAt) {
        JSONObject attach = new JSONObject(true);
        attach.put("url", picture);
        attach.put("type", 1);
        JSONObject ad = new JSONObject(true);
        ad.put("ad_id", adId);
        ad.put("direct", direct);
        ad.put("show_ad", 1);
        ad.put("time", 3000);
        ad.put("start_at", startAt);
        ad.put("expire_at", expireAt);
        ad.put("attach", new JSONArray(java.util.Collections.singletonList(attach)));
        JSONObject item = new JSONObject(true);
        item.put("type", 500);
        item.put("data", ad);
        startAds.add(item);
        return ad;
    }

    /** The party-branch page's id and its tabs (tab_id, tab_name) in order. */
    public int tribeId = 1;
    public final List<JSONObject> tribeTabs = new ArrayList<>();
    /** The module items of each party-branch tab (by its id). */
    public final Map<Integer, List<JSONObject>> tribeFeeds = new HashMap<>();

    /** Adds a party-branch tab with the titles of its items. */
    public void addTribeTab(int tabId, String name, String... titles) {
        JSONObject tab = new JSONObject(true);
        tab.put("tab_id", tabId);
        tab.put("tab_name", name);
        tribeTabs.add(tab);
        List<JSONObject> feed = new ArrayList<>();
        for (String title : titles) {
            JSONObject data = new JSONObject(true);
            data.put("title", title);
            JSONObject item = new JSONObject(true);
            item.put("type", 1);
            item.put("data", data);
            feed.add(item);
        }
        tribeFeeds.put(tabId, feed);
    }

    private Object tribeHome() {
        JSONObject data = new JSONObject(true);
        data.put("tribe_id", tribeId);
        data.put("tabs", new JSONArray(new ArrayList<>(tribeTabs)));
        return data;
    }

    private Object tribeTab(StubServer.Request request) throws StubServer.ApiError {
        if (intParam(request, "tribe_id", 0) != tribeId) {
            throw new StubServer.ApiError(404, "支部不存在");
        }
        int page = Math.max(1, intParam(request, "page", 1));
        List<JSONObject> feed = tribeFeeds.getOrDefault(intParam(request, "tab_id", 0), new ArrayList<>());
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(feed.size(), page * PAGE_SIZE); i++) {
            items.add(feed.get(i));
        }
        JSONObject data = new JSONObject(true);
        data.put("feed", items);
        data.put("cursors", String.valueOf(page));
        return data;
    }

    /** What a novel/video column (by id) shows: target_id, content_type, link, title. */
    public final Map<Integer, JSONObject> contents = new HashMap<>();
}
