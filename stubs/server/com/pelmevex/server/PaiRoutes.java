// The stand-in backend's pai (moments) area: the pai home's header (top ads, recommended topics, hot bar), pai posts with their likes and replies, the users active in the last 24 hours and the active tabs' posts.
package com.pelmevex.server;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PaiRoutes {
    /** The pai home's header rows, in the order shown. */
    public final List<JSONObject> topAds = new ArrayList<>();
    public final List<JSONObject> topics = new ArrayList<>();
    public final List<JSONObject> bars = new ArrayList<>();
    public boolean closeTopicsCover;

    /** Module types of a post's page: the post, a reply (as the app's list reads them). */
    public static final int TYPE_POST = 122;
    public static final int TYPE_REPLY = 123;
    /** Replies per page. */
    public static final int PAGE_SIZE = 10;
    /** The ret of a post that is gone. */
    public static final int POST_GONE = 1203;

    public static class Post {
        public final int id;
        public final int authorId;
        public String content;
        public final List<String> attaches = new ArrayList<>();
        public String address = "";
        /** A video post's comments page, when they show as a web page. */
        public String replyUrl = "";
        /** Newest first. */
        public final List<JSONObject> replies = new ArrayList<>();
        public final Set<Integer> likers = new LinkedHashSet<>();
        /** The users who collected the post. */
        public final Set<Integer> collectors = new LinkedHashSet<>();

        Post(int id, int authorId, String content) {
            this.id = id;
            this.authorId = authorId;
            this.content = content;
        }
    }

    public final Map<Integer, Post> posts = new LinkedHashMap<>();
    /** 1: red packets of pai posts may be shared. */
    public int packageShareStatus;
    /** The users active in the last 24 hours, in the order shown. */
    public final List<JSONObject> activeUsers = new ArrayList<>();
    /** Tab id -> the ids of its posts, in the order shown. */
    public final Map<Integer, List<Integer>> activeTabs = new LinkedHashMap<>();
    private final StubServer server;
    private int nextReplyId = 1;

    PaiRoutes(StubServer server) {
        this.server = server;
        server.route("pai/recommend", this::recommend);
        server.route("pai/detail", this::detail);
        server.route("pai/reply-list", this::replyList);
        server.route("pai/like", this::like);
        server.route("pai/reply", this::reply);
        server.route("pai/active-24h", this::active24h);
        server.route("pai/active-list", this::activeList);
        server.route("pai/collect", this::collect);
        server.route("pai/delete", this::delete);
        server.route("pai/publish", this::publish);
        server.route("package/config", r -> {
            JSONObject config = new JSONObject(true);
            config.put("share_status", packageShareStatus);
            return config;
        });
    }

    public Post addPost(int id, int authorId, String content) {
        Post post = new Post(id, authorId, content);
        posts.put(id, post);
        return post;
    }

    /** A reply as the server stores it, added at the top of the post's replies. */
    public JSONObject addReply(int postId, String nickname, String content) {
        JSONObject reply = new JSONObject(true);
        reply.put("id", nextReplyId++);
        reply.put("nickname", nickname);
        reply.put("content", content);
        reply.put("reply_num", "0");
        posts.get(postId).replies.add(0, reply);
        return reply;
    }

    private Integer viewer(StubServer.Request r) {
        return server.area(ProfileRoutes.class).sessions.get(r.header("authorization"));
    }

    private String name(int uid) {
        PersonHomeRoutes.User user = server.area(PersonHomeRoutes.class).users.get(uid);
        return user == null ? "用户" + uid : user.username;
    }

    private Post post(String id) throws StubServer.ApiError {
        Post post = id == null ? null : posts.get(Integer.parseInt(id));
        if (post == null) throw new StubServer.ApiError(POST_GONE, "该动态已被删除");
        return post;
    }

    private static JSONObject module(int type, Object data) {
        JSONObject module = new JSONObject(true);
        module.put("type", type);
        module.put("data", data);
        return module;
    }

    /** The replies after the reply with id cursor ("0": from the first), one page. */
    private static List<JSONObject> page(Post post, String cursor) {
        int from = 0;
        if (cursor != null && !"0".equals(cursor)) {
            for (int i = 0; i < post.replies.size(); i++) {
                if (cursor.equals(post.replies.get(i).getString("id"))) from = i + 1;
            }
        }
        return post.replies.subList(from, Math.min(post.replies.size(), from + PAGE_SIZE));
    }

    private static JSONArray replyModules(List<JSONObject> replies) {
        JSONArray modules = new JSONArray();
        for (JSONObject reply : replies) modules.add(module(TYPE_REPLY, reply));
        return modules;
    }

    private static String cursorAfter(List<JSONObject> replies, String cursor) {
        return replies.isEmpty() ? cursor : replies.get(replies.size() - 1).getString("id");
    }

    /** The post as its page reads it, for the viewer (null: not signed in). */
    private JSONObject postData(Post post, Integer viewer) {
        JSONObject data = new JSONObject(true);
        data.put("id", post.id);
        data.put("content", post.content);
        JSONArray attaches = new JSONArray();
        for (String url : post.attaches) {
            JSONObject attach = new JSONObject(true);
            attach.put("url", url);
            attach.put("thumb_url", url);
            attaches.add(attach);
        }
        data.put("attaches", attaches);
        data.put("address", post.address);
        data.put("view_style", 1);
        data.put("status", 1);
        data.put("like_enable", 1);
        data.put("like_num", post.likers.size());
        data.put("is_liked", viewer != null && post.likers.contains(viewer) ? 1 : 0);
        data.put("reply_num", post.replies.size());
        data.put("is_collected", viewer != null && post.collectors.contains(viewer) ? 1 : 0);
        JSONObject author = new JSONObject(true);
        author.put("uid", post.authorId);
        author.put("username", name(post.authorId));
        boolean own = viewer != null && viewer == post.authorId;
        author.put("is_followed", own ? 2 : viewer != null && server.area(PersonHomeRoutes.class).follows(viewer, post.authorId) ? 1 : 0);
        data.put("author", author);
        JSONArray liked = new JSONArray();
        for (int uid : post.likers) {
            JSONObject user = new JSONObject(true);
            user.put("uid", uid);
            user.put("username", name(uid));
            liked.add(user);
        }
        data.put("liked_users", liked);
        JSONObject share = new JSONObject(true);
        share.put("title", "");
        share.put("content", post.content);
        share.put("url", "https://pai.example/" + post.id);
        data.put("share", share);
        return data;
    }

    private Object detail(StubServer.Request r) throws StubServer.ApiError {
        Post post = post(r.param("id"));
        if (videos.containsKey(post.id)) return videoFeed(post, viewer(r));
        List<JSONObject> replies = page(post, "0");
        JSONObject data = new JSONObject(true);
        JSONArray feed = new JSONArray();
        feed.add(module(TYPE_POST, postData(post, viewer(r))));
        data.put("feed", feed);
        data.put("foot", replyModules(replies));
        JSONObject ext = new JSONObject(true);
        ext.put("reply_num", post.replies.size());
        data.put("ext", ext);
        data.put("cursors", cursorAfter(replies, "0"));
        return data;
    }

    private Object replyList(StubServer.Request r) throws StubServer.ApiError {
        Post post = post(r.param("id"));
        List<JSONObject> replies = page(post, r.param("cursor"));
        JSONObject data = new JSONObject(true);
        data.put("feed", replyModules(replies));
        data.put("cursors", cursorAfter(replies, r.param("cursor")));
        return data;
    }

    /** type 0 likes, 1 takes the like back. */
    private Object like(StubServer.Request r) throws StubServer.ApiError {
        Integer viewer = viewer(r);
        if (viewer == null) throw new StubServer.ApiError(PersonHomeRoutes.NOT_SIGNED_IN, "请先登录");
        Post post = post(r.param("id"));
        if ("0".equals(r.param("type"))) {
            post.likers.add(viewer);
        } else {
            post.likers.remove(viewer);
        }
        return null;
    }

    private Object reply(StubServer.Request r) throws StubServer.ApiError {
        Integer viewer = viewer(r);
        if (viewer == null) throw new StubServer.ApiError(PersonHomeRoutes.NOT_SIGNED_IN, "请先登录");
        Post post = post(r.param("id"));
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) throw new StubServer.ApiError(1, "请输入内容");
        JSONObject reply = addReply(post.id, name(viewer), content);
        JSONObject wrapped = new JSONObject(true);
        wrapped.put("data", reply);
        JSONObject data = new JSONObject(true);
        data.put("reply", wrapped);
        data.put("reply_num", String.valueOf(post.replies.size()));
        return data;
    }

    private int signedIn(StubServer.Request r) throws StubServer.ApiError {
        Integer viewer = viewer(r);
        if (viewer == null) throw new StubServer.ApiError(PersonHomeRoutes.NOT_SIGNED_IN, "请先登录");
        return viewer;
    }

    /** type 1 collects the post for the signed-in user, 0 takes it out; answers the post's collect count. */
    private Object collect(StubServer.Request r) throws StubServer.ApiError {
        int viewer = signedIn(r);
        Post post = post(r.param("id"));
        if ("1".equals(r.param("type"))) {
            post.collectors.add(viewer);
        } else {
            post.collectors.remove(viewer);
        }
        JSONObject data = new JSONObject(true);
        data.put("favorite", post.collectors.size());
        return data;
    }

    /** Deletes the signed-in author's post; its page then answers that it is gone. */
    private Object delete(StubServer.Request r) throws StubServer.ApiError {
        int viewer = signedIn(r);
        Post post = post(r.param("id"));
        if (post.authorId != viewer) throw new StubServer.ApiError(1, "只能删除自己的动态");
        posts.remove(post.id);
        videos.remove(post.id);
        return null;
    }

    /** Publishes the signed-in user's post: its text, its pictures' addresses (a JSON list) or a video's address; answers its id. */
    private Object publish(StubServer.Request r) throws StubServer.ApiError {
        int viewer = signedIn(r);
        String content = r.param("content") == null ? "" : r.param("content").trim();
        List<String> pictures = r.param("attaches") == null || r.param("attaches").isEmpty()
                ? new ArrayList<>() : JSONArray.parseArray(r.param("attaches"), String.class);
        String video = r.param("video");
        if (content.isEmpty() && pictures.isEmpty() && (video == null || video.isEmpty())) {
            throw new StubServer.ApiError(1, "请输入内容");
        }
        int id = posts.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        Post post = video == null || video.isEmpty() ? addPost(id, viewer, content) : addVideo(id, viewer, content, video, 0, 0);
        post.attaches.addAll(pictures);
        JSONObject data = new JSONObject(true);
        data.put("id", id);
        return data;
    }

    public void addTopAd(String title, String direct) {
        JSONObject ad = new JSONObject(true);
        ad.put("title", title);
        ad.put("img", "https://img.example/ad/" + (topAds.size() + 1) + ".png");
        ad.put("direct", direct);
        topAds.add(ad);
    }

    public void addTopic(String name, String direct) {
        JSONObject topic = new JSONObject(true);
        topic.put("name", name);
        topic.put("icon", "https://img.example/topic/" + (topics.size() + 1) + ".png");
        topic.put("direct", direct);
        topics.add(topic);
    }

    public void addBar(String title, String direct) {
        JSONObject bar = new JSONObject(true);
        bar.put("title", title);
        bar.put("direct", direct);
        bars.add(bar);
    }

    /** Page 1 carries the header; later pages have empty rows. */
    private Object recommend(StubServer.Request request) {
        int page = Integer.parseInt(request.param("page"));
        JSONObject data = new JSONObject(true);
        data.put("top_ad", page == 1 ? topAds : new ArrayList<>());
        data.put("topics", page == 1 ? topics : new ArrayList<>());
        data.put("bar", page == 1 ? bars : new ArrayList<>());
        data.put("close_topics_cover", closeTopicsCover);
        return data;
    }

    public void addActiveUser(int uid, String username, String description) {
        JSONObject user = new JSONObject(true);
        user.put("uid", uid);
        user.put("username", username);
        user.put("description", description);
        user.put("is_followed", 0);
        activeUsers.add(user);
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private Object active24h(StubServer.Request r) {
        return page(activeUsers, Integer.parseInt(r.param("page")), Integer.parseInt(r.param("page_size")));
    }

    private Object activeList(StubServer.Request r) throws StubServer.ApiError {
        List<Integer> ids = activeTabs.get(Integer.parseInt(r.param("tab_id")));
        if (ids == null) throw new StubServer.ApiError(1, "没有这个栏目");
        JSONArray feed = new JSONArray();
        for (int id : page(ids, Integer.parseInt(r.param("page")), PAGE_SIZE)) {
            feed.add(module(TYPE_POST, postData(posts.get(id), viewer(r))));
        }
        JSONObject data = new JSONObject(true);
        data.put("feed", feed);
        return data;
    }

    public static final int TYPE_VIDEO = 127;
    /** Post id -> its video's address, width and height; in the order posted. */
    public final Map<Integer, Object[]> videos = new LinkedHashMap<>();

    public Post addVideo(int id, int authorId, String content, String playUrl, int width, int height) {
        Post post = addPost(id, authorId, content);
        videos.put(id, new Object[]{playUrl, width, height});
        return post;
    }

    /** A video post's page: the post, then the other video posts. */
    private JSONObject videoFeed(Post first, Integer viewer) {
        JSONArray feed = new JSONArray();
        feed.add(module(TYPE_VIDEO, videoData(first, viewer)));
        for (int id : videos.keySet()) {
            if (id != first.id) feed.add(module(TYPE_VIDEO, videoData(posts.get(id), viewer)));
        }
        JSONObject data = new JSONObject(true);
        data.put("feed", feed);
        return data;
    }

    private JSONObject videoData(Post post, Integer viewer) {
        JSONObject data = postData(post, viewer);
        Object[] video = videos.get(post.id);
        JSONObject attach = new JSONObject(true);
        attach.put("play_url", video[0]);
        attach.put("thumb_url", video[0] + ".jpg");
        attach.put("width", video[1]);
        attach.put("height", video[2]);
        JSONArray attaches = new JSONArray();
        attaches.add(attach);
        data.put("attaches", attaches);
        data.put("target_id", post.id);
        data.put("target_type", 2);
        data.put("reply_url", post.replyUrl);
        return data;
    }
}
