// The stand-in backend's live area: anchors open and close live rooms; viewers join and fetch a room's state, figures, bullets and gifts.
package com.pelmevex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiveRoutes {
    /** A live room: its anchor, state (1 live, 2 ended), viewers, bullets and gifts. */
    public static class Room {
        public final int id;
        public final int anchor;
        public int status = 1;
        /** The signed-in viewers who joined the room (each once). */
        public final Set<Integer> viewers = new java.util.LinkedHashSet<>();
        public final List<JSONObject> bullets = new ArrayList<>();
        public final List<JSONObject> gifts = new ArrayList<>();

        Room(int id, int anchor) {
            this.id = id;
            this.anchor = anchor;
        }
    }

    private final StubServer server;
    /** The users allowed to go live. */
    public final Set<Integer> anchors = new HashSet<>();
    public final Map<Integer, Room> rooms = new LinkedHashMap<>();
    private int nextId = 1;

    LiveRoutes(StubServer server) {
        this.server = server;
        server.route("live/start", this::start);
        server.route("live/close", this::close);
        server.route("live/bullets", this::bullets);
    }

    /** Opens a live room for the anchor (as live/start does). */
    public Room openRoom(int anchor) {
        Room room = new Room(nextId++, anchor);
        rooms.put(room.id, room);
        return room;
    }

    /** A viewer's bullet in the room at play time (ms); level e.g. "LV3" or null. */
    public void addBullet(Room room, int uid, String level, String content, long playTime) {
        JSONObject bullet = new JSONObject();
        bullet.put("id", nextId++);
        bullet.put("room_id", room.id);
        bullet.put("user", user(uid, level));
        bullet.put("content", content);
        bullet.put("play_time", playTime);
        room.bullets.add(bullet);
    }

    /** A gift sent by the user to the room's anchor. */
    public void addGift(Room room, int uid, String hint, int num) {
        JSONObject gift = new JSONObject();
        gift.put("id", nextId++);
        gift.put("room_id", room.id);
        gift.put("send_user", user(uid, null));
        gift.put("send_hint", hint);
        gift.put("cover", "");
        gift.put("num", String.valueOf(num));
        room.gifts.add(gift);
    }

    private JSONObject user(int uid, String level) {
        PersonHomeRoutes.User u = server.area(PersonHomeRoutes.class).users.get(uid);
        JSONObject user = new JSONObject();
        user.put("uid", uid);
        user.put("username", u == null ? "" : u.username);
        user.put("avatar", u == null ? "" : u.avatar);
        if (level != null) {
            JSONObject group = new JSONObject();
            group.put("text", level);
            JSONObject tags = new JSONObject();
            tags.put("groups", new JSONArray(List.of(group)));
            user.put("tags", tags);
        }
        return user;
    }

    private int viewer(StubServer.Request r) throws StubServer.ApiError {
        Integer viewer = server.area(ProfileRoutes.class).sessions.get(r.header("authorization"));
        if (viewer == null) throw new StubServer.ApiError(PersonHomeRoutes.NOT_SIGNED_IN, "请先登录");
        return viewer;
    }

    private Room room(StubServer.Request r) throws StubServer.ApiError {
        Room room;
        try {
            room = rooms.get(Integer.parseInt(r.param("room_id")));
        } catch (RuntimeException e) {
            room = null;
        }
        if (room == null) throw new StubServer.ApiError(1, "直播不存在");
        return room;
    }

    private Object start(StubServer.Request r) throws StubServer.ApiError {
        int me = viewer(r);
        if (!anchors.contains(me)) throw new StubServer.ApiError(1, "您还没有开通直播权限");
        Room room = openRoom(me);
        JSONObject data = new JSONObject();
        data.put("room_id", room.id);
        data.put("push_url", "rtmp://127.0.0.1/live/" + room.id);
        data.put("user", user(me, null));
        data.put("hot", "0");
        data.put("look_num", 0);
        JSONObject live = new JSONObject();
        live.put("data", data);
        return live;
    }

    private Object close(StubServer.Request r) throws StubServer.ApiError {
        int me = viewer(r);
        Room room = room(r);
        if (room.anchor != me || room.status != 1) throw new StubServer.ApiError(1, "直播不存在");
        room.status = 2;
        JSONObject live = new JSONObject();
        live.put("gift_num", String.valueOf(room.gifts.stream().mapToInt(g -> g.getIntValue("num")).sum()));
        live.put("live_num", rooms.values().stream().filter(x -> x.anchor == me).count());
        return live;
    }

    private Object bullets(StubServer.Request r) throws StubServer.ApiError {
        Room room = room(r);
        Integer viewer = server.area(ProfileRoutes.class).sessions.get(r.header("authorization"));
        if (viewer != null && viewer != room.anchor && room.status == 1) room.viewers.add(viewer);
        long after = r.param("play_time") == null ? 0 : Long.parseLong(r.param("play_time"));
        JSONObject data = new JSONObject();
        data.put("status", room.status);
        data.put("user", user(room.anchor, null));
        data.put("look_num", room.viewers.size());
        // heat: one for each viewer, bullet and gift
        data.put("hot", String.valueOf(room.viewers.size() + room.bullets.size() + room.gifts.stream().mapToInt(g -> g.getIntValue("num")).sum()));
        data.put("is_follow", viewer != null && server.area(PersonHomeRoutes.class).follows(viewer, room.anchor) ? 1 : 0);
        JSONArray list = new JSONArray();
        room.bullets.stream().filter(b -> b.getLongValue("play_time") > after)
                .sorted(Comparator.comparingLong(b -> b.getLongValue("play_time"))).forEach(list::add);
        data.put("list", list);
        data.put("gifts", new JSONArray(new ArrayList<>(room.gifts)));
        return data;
    }
}
