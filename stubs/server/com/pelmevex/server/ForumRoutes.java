// The stand-in backend's forum area: threads with their replies, likes and favourites, and the favourites.
package com.pelmevex.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Likes and follows are those of the one device that talks to the stand-in server; favourites are
 * each signed-in user's own.
 */
public class ForumRoutes {
    static final int PAGE_SIZE = 10;

    public static class Reply {
        public final int pid;
        public final String replyId;
        public final String content;
        public final boolean anonymous;
        /** The addresses of the reply's pictures (its blocks' imagePath). */
        public final List<String> pictures = new ArrayList<>();

        public Reply(int pid, String replyId, String content, boolean anonymous) {
            this.pid = pid;
            this.replyId = replyId;
            this.content = content;
            this.anonymous = anonymous;
        }
    }

    public static class Post {
        public final int tid;
        public final int fid;
        public final int authorId;
        public final String author;
        public final String title;
        public final String content;
        public boolean allowReply = true;
        public boolean anonymousAllowed;
        public boolean liked;
        public int likes;
        /** The users who keep the thread in their favourites. */
        public final Set<Integer> favoritedBy = new java.util.HashSet<>();
        public final List<Reply> replies = new ArrayList<>();
        /** The addresses of the thread's pictures, shown under its words. */
        public final List<String> pictures = new ArrayList<>();
        /** Its attachment (type 2), vote (3) and goods (4) blocks as published, shown under its pictures. */
        public final List<JSONObject> blocks = new ArrayList<>();

        Post(int tid, int fid, int authorId, String author, String title, String content) {
            this.tid = tid;
            this.fid = fid;
            this.authorId = authorId;
            this.author = author;
            this.title = title;
            this.content = content;
        }
    }

    public final Map<Integer, Post> threads = new HashMap<>();
    private int nextPid = 1;

    private final StubServer server;

    ForumRoutes(StubServer server) {
        this.server = server;
        server.route("forum/view-thread", this::viewThread);
        server.route("forum/collect", this::collect);
        server.route("forum/ping-thread", this::pingThread);
        server.route("forum/check-anonymous", this::checkAnonymous);
        server.route("forum/reply", this::reply);
        server.route("forum/delete-thread", r -> {
            Post thread = thread(r);
            Integer viewer = server.area(ProfileRoutes.class).sessions.get(r.header("authorization"));
            if (viewer == null || viewer != thread.authorId) throw new StubServer.ApiError(7, "只能删除自己的帖子");
            threads.remove(thread.tid);
            return null;
        });
    }

    public Post addThread(int tid, int fid, int authorId, String author, String title, String content) {
        Post thread = new Post(tid, fid, authorId, author, title, content);
        threads.put(tid, thread);
        return thread;
    }

    private Post thread(StubServer.Request request) throws StubServer.ApiError {
        Post thread = null;
        try {
            thread = threads.get(Integer.parseInt(request.param("tid")));
        } catch (NumberFormatException e) {
            // no such thread
        }
        if (thread == null) {
            throw new StubServer.ApiError(1, "帖子不存在");
        }
        return thread;
    }

    private static int intParam(StubServer.Request request, String name, int def) {
        try {
            return Integer.parseInt(request.param(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The page (HTML) of a thread with one page of its replies, and the thread's data. */
    private Object viewThread(StubServer.Request request) throws StubServer.ApiError {
        Post thread = thread(request);
        int pages = Math.max(1, (thread.replies.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.min(Math.max(1, intParam(request, "page", 1)), pages);
        StringBuilder html = new StringBuilder("<html><body><h1>").append(escape(thread.title)).append("</h1><div id=\"content\">")
                .append(escape(thread.content)).append("</div>");
        for (String picture : thread.pictures) {
            html.append("<img src=\"").append(escape(picture)).append("\"/>");
        }
        for (JSONObject block : thread.blocks) {
            String name = escape(block.getString("content"));
            if (block.getIntValue("type") == 3) {
                html.append("<div class=\"vote\">").append(name).append("<ul>");
                for (Object option : block.getJSONArray("options")) {
                    html.append("<li>").append(escape(String.valueOf(option))).append("</li>");
                }
                html.append("</ul></div>");
            } else if (block.getIntValue("type") == 4) {
                html.append("<a class=\"goods\" href=\"").append(escape(block.getString("link"))).append("\">").append(name).append("</a>");
            } else {
                for (Object attach : block.getJSONArray("attaches")) {
                    html.append("<a class=\"attach\" href=\"").append(escape(((JSONObject) attach).getString("url"))).append("\">").append(name).append("</a>");
                }
            }
        }
        html.append("<ul id=\"replies\">");
        for (Reply reply : thread.replies.subList((page - 1) * PAGE_SIZE, Math.min(thread.replies.size(), page * PAGE_SIZE))) {
            html.append("<li id=\"reply-").append(reply.pid).append("\">").append(escape(reply.content)).append("</li>");
        }
        html.append("</ul></body></html>");
        JSONObject params = new JSONObject();
        params.put("tid", thread.tid);
        params.put("fid", thread.fid);
        params.put("touid", thread.authorId);
        params.put("author", thread.author);
        params.put("threadTitle", thread.title);
        params.put("isping", thread.liked ? 1 : 0);
        params.put("isfavor", thread.favoritedBy.contains(server.area(ProfileRoutes.class).sessions.get(request.header("authorization"))) ? 1 : 0);
        params.put("pingnum", thread.likes);
        params.put("replies", thread.replies.size());
        params.put("totalReplies", thread.replies.size());
        params.put("totalpages", pages);
        params.put("ifcheck", 1);
        params.put("allow_like", 1);
        params.put("allow_reply", thread.allowReply ? 1 : 0);
        params.put("shareTitle", thread.title);
        params.put("sharecontent", thread.content);
        JSONObject data = new JSONObject();
        data.put("data", html.toString());
        data.put("params", params);
        return data;
    }

    /** type 1 adds the thread to the favourites, 0 takes it out. */
    private Object collect(StubServer.Request request) throws StubServer.ApiError {
        Integer me = server.area(ProfileRoutes.class).sessions.get(request.header("authorization"));
        if (me == null) {
            throw new StubServer.ApiError(PersonHomeRoutes.NOT_SIGNED_IN, "请先登录");
        }
        Post thread = thread(request);
        boolean add = intParam(request, "type", -1) == 1;
        if (add == thread.favoritedBy.contains(me)) {
            throw new StubServer.ApiError(2, add ? "已经收藏过了" : "还没有收藏");
        }
        if (add) {
            thread.favoritedBy.add(me);
        } else {
            thread.favoritedBy.remove(me);
        }
        JSONObject data = new JSONObject();
        data.put("favorite", thread.favoritedBy.size());
        return data;
    }

    /** action 1 likes the thread, 0 takes the like back. */
    private Object pingThread(StubServer.Request request) throws StubServer.ApiError {
        Post thread = thread(request);
        boolean like = intParam(request, "action", -1) == 1;
        if (like == thread.liked) {
            throw new StubServer.ApiError(3, like ? "已经赞过了" : "还没有赞过");
        }
        thread.liked = like;
        thread.likes += like ? 1 : -1;
        return new JSONObject();
    }

    private Object checkAnonymous(StubServer.Request request) throws StubServer.ApiError {
        Post thread = thread(request);
        JSONObject data = new JSONObject();
        data.put("anonymous", thread.anonymousAllowed ? 1 : 0);
        data.put("select_anonymous_btn", 0);
        return data;
    }

    private Object reply(StubServer.Request request) throws StubServer.ApiError {
        Post thread = thread(request);
        String content = blocksText(request.param("content"));
        if (!thread.allowReply) {
            throw new StubServer.ApiError(4, "该帖子已关闭回复");
        }
        if (content == null || content.trim().isEmpty()) {
            throw new StubServer.ApiError(5, "请输入回复内容");
        }
        boolean anonymous = "1".equals(request.param("anonymous"));
        if (anonymous && !thread.anonymousAllowed) {
            throw new StubServer.ApiError(6, "该帖子不允许匿名回复");
        }
        Reply reply = new Reply(nextPid++, request.param("reply_id"), content.trim(), anonymous);
        if (request.param("content").trim().startsWith("[")) {
            for (Object block : com.alibaba.fastjson.JSON.parseArray(request.param("content"))) {
                com.alibaba.fastjson.JSONArray images = ((JSONObject) block).getJSONArray("imagePath");
                for (int i = 0; images != null && i < images.size(); i++) {
                    reply.pictures.add(images.getJSONObject(i).getString("url"));
                }
            }
        }
        thread.replies.add(reply);
        JSONObject data = new JSONObject();
        data.put("pid", reply.pid);
        // who replied: the user of the request's session
        Integer uid = server.area(ProfileRoutes.class).sessions.get(request.header("authorization"));
        PersonHomeRoutes.User replier = uid == null ? null : server.area(PersonHomeRoutes.class).users.get(uid);
        data.put("reply_username", replier == null ? null : replier.username);
        data.put("reply_avatar", replier == null ? null : replier.avatar);
        return data;
    }


    /** The reply editor sends its blocks as a JSON array ([{"inputContent": …}, …]): their texts, one a line. */
    private static String blocksText(String content) {
        if (content == null || !content.trim().startsWith("[")) {
            return content;
        }
        StringBuilder text = new StringBuilder();
        for (Object block : com.alibaba.fastjson.JSON.parseArray(content)) {
            String part = ((JSONObject) block).getString("inputContent");
            if (part != null && !part.isEmpty()) {
                text.append(text.length() == 0 ? "" : "\n").append(part);
            }
        }
        return text.toString();
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
