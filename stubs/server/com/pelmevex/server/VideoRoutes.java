// The stand-in backend's paid-content video area: videos, what the viewer bought, likes, views and comments.
package com.pelmevex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VideoRoutes {
    /** Module types of the detail page: the video, and a comment (as the app's list reads them). */
    public static final int TYPE_VIDEO = 1300;
    public static final int TYPE_COMMENT = 1301;
    /** Comments per page. */
    public static final int PAGE_SIZE = 10;

    public static class Video {
        public final int id;
        public String title;
        public String description = "";
        /** A web page that plays it, or "" for the app's player. */
        public String webUrl = "";
        public String videoUrl;
        /** "0" for a free video. */
        public String price = "0";
        /** Billing: false until a test's own call says the viewer bought it. */
        public boolean bought;
        public int views;
        public int likes;
        public boolean liked;
        /** Newest first; each comment's "items" holds its replies. */
        public final List<JSONObject> comments = new ArrayList<>();
        public final List<Integer> hotCommentIds = new ArrayList<>();

        Video(int id, String title) {
            this.id = id;
            this.title = title;
            this.videoUrl = "https://video.example/" + id + ".mp4";
        }

        boolean mustPay() {
            return Double.parseDouble(price) > 0 && !bought;
        }

        /** Comments and replies together. */
        public int replyCount() {
            int count = 0;
            for (JSONObject comment : comments) count += 1 + comment.getIntValue("reply_num");
            return count;
        }
    }

    public final Map<Integer, Video> videos = new LinkedHashMap<>();
    private int nextCommentId = 1;

    VideoRoutes(StubServer server) {
        server.route("video/detail", this::detail);
        server.route("video/praise", this::praise);
        server.route("video/view", this::view);
        server.route("video/reply", this::reply);
    }

    public Video addVideo(int id, String title) {
        Video video = new Video(id, title);
        videos.put(id, video);
        return video;
    }

    /** Billing: the viewer has bought the video. */
    public void markBought(int id) {
        videos.get(id).bought = true;
    }

    /** A comment as the server stores it, added at the top of the video's list. */
    public JSONObject addComment(int videoId, String nickname, String content) {
        JSONObject comment = new JSONObject(true);
        comment.put("id", nextCommentId++);
        comment.put("nickname", nickname);
        comment.put("content", content);
        comment.put("reply_num", 0);
        comment.put("items", new JSONArray());
        videos.get(videoId).comments.add(0, comment);
        return comment;
    }

    private Video video(StubServer.Request request, String param) throws StubServer.ApiError {
        String id = request.param(param);
        Video video = id == null || !id.matches("\\d+") ? null : videos.get(Integer.parseInt(id));
        if (video == null) {
            throw new StubServer.ApiError(1201, "视频不存在");
        }
        return video;
    }

    /** A comment as a list row: at most 3 of its replies travel with it. */
    private static JSONObject row(JSONObject comment) {
        JSONObject row = new JSONObject(true);
        row.putAll(comment);
        JSONArray items = comment.getJSONArray("items");
        row.put("items", new JSONArray(items.subList(0, Math.min(3, items.size()))));
        return row;
    }

    private static JSONObject module(int type, Object data) {
        JSONObject item = new JSONObject(true);
        item.put("type", type);
        item.put("line", 0);
        item.put("data", data);
        return item;
    }

    /** cursor "0" is the first page (video, hot comments, share); else the offset of the next comments. */
    private Object detail(StubServer.Request request) throws StubServer.ApiError {
        Video video = video(request, "id");
        String cursorParam = request.param("cursor");
        int cursor = cursorParam == null || !cursorParam.matches("\\d+") ? 0 : Integer.parseInt(cursorParam);
        JSONObject data = new JSONObject(true);
        JSONArray head = new JSONArray();
        JSONObject ext = new JSONObject(true);
        if (cursor == 0) {
            JSONObject info = new JSONObject(true);
            info.put("title", video.title);
            info.put("description", video.description);
            info.put("view_num", String.valueOf(video.views));
            info.put("like_num", String.valueOf(video.likes));
            info.put("reply_num", String.valueOf(video.replyCount()));
            info.put("is_like", video.liked);
            info.put("price", video.price);
            info.put("need_pay", video.mustPay() ? 1 : 0);
            info.put("url", video.mustPay() ? "" : video.webUrl);
            info.put("video_url", video.mustPay() ? "" : video.videoUrl);
            JSONObject videoModule = new JSONObject();
            videoModule.put("items", new JSONArray(List.of(info)));
            head.add(module(TYPE_VIDEO, videoModule));
            JSONArray hot = new JSONArray();
            for (JSONObject comment : video.comments) {
                if (video.hotCommentIds.contains(comment.getIntValue("id"))) hot.add(module(TYPE_COMMENT, row(comment)));
            }
            ext.put("hot_reply", hot);
            JSONObject share = new JSONObject(true);
            share.put("title", video.title);
            share.put("url", "https://video.example/share/" + video.id);
            share.put("desc", video.description);
            share.put("image", "");
            share.put("direct", "pelmevex://PayContentVideoDetail/?videoId=" + video.id);
            ext.put("share", share);
        }
        JSONArray feed = new JSONArray();
        int end = Math.min(video.comments.size(), cursor + PAGE_SIZE);
        for (int i = cursor; i < end; i++) feed.add(module(TYPE_COMMENT, row(video.comments.get(i))));
        data.put("head", head);
        data.put("feed", feed);
        data.put("ext", ext);
        data.put("cursors", String.valueOf(Math.max(cursor, end)));
        return data;
    }

    /** type 0: a like of the video; a second like changes nothing. */
    private Object praise(StubServer.Request request) throws StubServer.ApiError {
        Video video = video(request, "id");
        if (!"0".equals(request.param("type"))) {
            throw new StubServer.ApiError(1202, "不支持的点赞类型");
        }
        if (!video.liked) {
            video.liked = true;
            video.likes++;
        }
        JSONObject data = new JSONObject();
        data.put("like_num", String.valueOf(video.likes));
        return data;
    }

    private Object view(StubServer.Request request) throws StubServer.ApiError {
        video(request, "id").views++;
        return null;
    }

    /** reply_id 0: a comment on the video; else a reply to that comment. */
    private Object reply(StubServer.Request request) throws StubServer.ApiError {
        Video video = video(request, "target_id");
        String content = request.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw new StubServer.ApiError(1203, "请输入评论内容");
        }
        int replyId = Integer.parseInt(request.param("reply_id"));
        JSONObject created;
        if (replyId == 0) {
            created = addComment(video.id, "我", content);
        } else {
            JSONObject target = null;
            for (JSONObject comment : video.comments) {
                if (comment.getIntValue("id") == replyId) target = comment;
            }
            if (target == null) {
                throw new StubServer.ApiError(1204, "评论不存在");
            }
            created = new JSONObject(true);
            created.put("id", nextCommentId++);
            created.put("nickname", "我");
            created.put("content", content);
            created.put("reply_num", 0);
            target.getJSONArray("items").add(created);
            target.put("reply_num", target.getIntValue("reply_num") + 1);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("type", TYPE_COMMENT);
        reply.put("data", created);
        JSONObject data = new JSONObject(true);
        data.put("reply", reply);
        data.put("reply_num", String.valueOf(video.replyCount()));
        return data;
    }
}
