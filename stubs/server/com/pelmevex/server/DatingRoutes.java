// The stand-in backend's dating area: members' dating home pages, chat unlocks, meet choices, greetings, the meet blacklist and visits.
package com.pelmevex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DatingRoutes {
    private final StubServer server;
    /** Members with a dating membership (VIP). */
    public final Set<Integer> vips = new HashSet<>();
    /** Chat unlock cards left, by member. */
    public final Map<Integer, Integer> unlockCards = new HashMap<>();
    /** "a>b": a unlocked chatting with b. */
    public final Set<String> unlocked = new HashSet<>();
    /** Dating home page visits: {visitor, visited}. */
    public final List<int[]> visits = new ArrayList<>();
    /** Greetings from the pair screen: {from, to}. */
    public final List<int[]> pairGreets = new ArrayList<>();
    /** "a>b" -> a's choice on b (1 like, 0 pass). */
    public final Map<String, Integer> choices = new HashMap<>();
    /** The members' positions as they sent them: {longitude, latitude}. */
    public final Map<Integer, String[]> locations = new HashMap<>();
    /** "a>b": a put b on their meet blacklist (b's cards no longer show). */
    public final Set<String> meetBlacklist = new java.util.LinkedHashSet<>();
    /** Members who should change their dating name. */
    public final Set<Integer> nameClashes = new HashSet<>();

    DatingRoutes(StubServer server) {
        this.server = server;
        server.route("dating/home", this::home);
        server.route("dating/unlock-chat", this::unlockChat);
        server.route("dating/name-info", r -> {
            PersonHomeRoutes.User me = home().users.get(viewer(r));
            JSONObject data = new JSONObject();
            data.put("need_change", nameClashes.contains(me.uid) ? 1 : 0);
            data.put("nickname", me.datingNickname != null ? me.datingNickname : me.username);
            JSONArray names = new JSONArray();
            names.add(me.username + "的小号");
            data.put("list", names);
            return data;
        });
        server.route("meet/list", r -> meetCards(r, false));
        server.route("meet/list-again", r -> meetCards(r, true));
        server.route("meet/location", r -> {
            Integer me = optionalViewer(r);
            if (me != null) locations.put(me, new String[]{r.param("longitude"), r.param("latitude")});
            return null;
        });
        server.route("meet/choose", this::choose);
        server.route("meet/delete-record", r -> {
            if (choices.remove(viewer(r) + ">" + intParam(r, "id")) == null) throw new StubServer.ApiError(1, "记录不存在");
            return null;
        });
        server.route("meet/like-list", r -> {
            int me = viewer(r), type = intParam(r, "type"), page = intParam(r, "page");
            List<Object> all = new ArrayList<>();
            for (PersonHomeRoutes.User u : home().users.values()) {
                boolean likesMe = Integer.valueOf(1).equals(choices.get(u.uid + ">" + me));
                boolean iLike = Integer.valueOf(1).equals(choices.get(me + ">" + u.uid));
                if (type == 0 ? likesMe : type == 1 ? iLike : likesMe && iLike) {
                    JSONObject row = new JSONObject();
                    row.put("user_id", String.valueOf(u.uid));
                    row.put("username", u.datingNickname != null ? u.datingNickname : u.username);
                    row.put("avatar", u.avatar);
                    all.add(row);
                }
            }
            int from = Math.min((page - 1) * 10, all.size());
            return new JSONArray(all.subList(from, Math.min(from + 10, all.size())));
        });
        server.route("meet/blacklist", r -> {
            int me = viewer(r), page = intParam(r, "page");
            List<Object> all = new ArrayList<>();
            for (String pair : meetBlacklist) {
                if (!pair.startsWith(me + ">")) continue;
                PersonHomeRoutes.User u = home().users.get(Integer.parseInt(pair.substring(pair.indexOf('>') + 1)));
                JSONObject row = new JSONObject();
                row.put("user_id", u.uid);
                row.put("username", u.datingNickname != null ? u.datingNickname : u.username);
                row.put("avatar", u.avatar);
                all.add(row);
            }
            int from = Math.min((page - 1) * 10, all.size());
            JSONObject data = new JSONObject();
            data.put("list", new JSONArray(all.subList(from, Math.min(from + 10, all.size()))));
            return data;
        });
        server.route("meet/blacklist-remove", r -> {
            if (!meetBlacklist.remove(viewer(r) + ">" + intParam(r, "user_id"))) throw new StubServer.ApiError(1, "TA不在黑名单中");
            return null;
        });
        server.route("dating/say-hi", r -> {
            int me = viewer(r), uid = intParam(r, "user_id");
            member(uid);
            pairGreets.add(new int[]{me, uid});
            return null;
        });
    }

    private PersonHomeRoutes home() {
        return server.area(PersonHomeRoutes.class);
    }

    private Integer optionalViewer(StubServer.Request r) {
        Integer viewer = server.area(ProfileRoutes.class).sessions.get(r.header("authorization"));
        return viewer != null && home().users.containsKey(viewer) ? viewer : null;
    }

    private int viewer(StubServer.Request r) throws StubServer.ApiError {
        Integer viewer = optionalViewer(r);
        if (viewer == null) throw new StubServer.ApiError(PersonHomeRoutes.NOT_SIGNED_IN, "请先登录");
        return viewer;
    }

    private static int intParam(StubServer.Request r, String name) throws StubServer.ApiError {
        try {
            return Integer.parseInt(r.param(name));
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(1, "参数错误");
        }
    }

    private PersonHomeRoutes.User member(int uid) throws StubServer.ApiError {
        PersonHomeRoutes.User u = home().users.get(uid);
        if (u == null || u.dating == null || u.dating.getIntValue("join_status") != 1) throw new StubServer.ApiError(1, "该用户未加入交友");
        return u;
    }

    /** The member as the dating lists and the top of their home page show them. */
    JSONObject card(PersonHomeRoutes.User u) {
        JSONObject list = u.dating.getJSONObject("list");
        JSONObject card = new JSONObject();
        card.put("user_id", String.valueOf(u.uid));
        card.put("username", u.datingNickname != null ? u.datingNickname : u.username);
        card.put("avatar", u.avatar);
        card.put("age", list == null ? "" : list.getString("age"));
        card.put("height", list == null || list.getString("height") == null ? "" : list.getString("height"));
        card.put("job", list == null || list.getString("job") == null ? "" : list.getString("job"));
        card.put("is_vip", vips.contains(u.uid) ? 1 : 0);
        return card;
    }

    private Object home(StubServer.Request r) throws StubServer.ApiError {
        PersonHomeRoutes.User u = member(intParam(r, "user_id"));
        Integer me = optionalViewer(r);
        if (me != null && me != u.uid) visits.add(new int[]{me, u.uid});
        JSONArray top = new JSONArray();
        top.add(item(1, card(u)));
        JSONArray head = new JSONArray();
        JSONObject declaration = new JSONObject();
        declaration.put("title", "交友宣言");
        declaration.put("text", u.dating.getString("declaration"));
        head.add(item(2, declaration));
        JSONObject chat = new JSONObject();
        chat.put("user_id", String.valueOf(u.uid));
        chat.put("username", card(u).getString("username"));
        chat.put("avatar", u.avatar);
        JSONObject ext = new JSONObject();
        ext.put("chat_info", chat);
        ext.put("login_vip", me != null && vips.contains(me) ? 1 : 0);
        ext.put("chat_unlock", me != null && unlocked.contains(me + ">" + u.uid) ? 1 : 0);
        ext.put("chat_unlock_card", me == null ? 0 : unlockCards.getOrDefault(me, 0));
        JSONObject data = new JSONObject();
        data.put("top", top);
        data.put("head", head);
        data.put("ext", ext);
        return data;
    }

    private Object unlockChat(StubServer.Request r) throws StubServer.ApiError {
        int me = viewer(r), uid = intParam(r, "user_id");
        member(uid);
        int cards = unlockCards.getOrDefault(me, 0);
        if (cards <= 0) throw new StubServer.ApiError(1, "没有可用的解锁卡");
        if (unlocked.add(me + ">" + uid)) unlockCards.put(me, cards - 1);
        return null;
    }

    private boolean joined(PersonHomeRoutes.User u) {
        return u != null && u.dating != null && u.dating.getIntValue("join_status") == 1;
    }

    /** The meet cards: members not chosen yet after last_user_id (again: the members passed), ten a page. */
    private Object meetCards(StubServer.Request r, boolean again) throws StubServer.ApiError {
        Integer me = optionalViewer(r);
        int after = again ? 0 : intParam(r, "last_user_id");
        List<PersonHomeRoutes.User> cards = new ArrayList<>();
        for (PersonHomeRoutes.User u : home().users.values()) {
            if (!joined(u) || me != null && (me == u.uid || home().blacklist.contains(me + ">" + u.uid) || meetBlacklist.contains(me + ">" + u.uid))) continue;
            Integer choice = me == null ? null : choices.get(me + ">" + u.uid);
            if (again ? choice != null && choice == 0 : choice == null && u.uid > after) cards.add(u);
        }
        int from = again ? Math.min((intParam(r, "page") - 1) * 10, cards.size()) : 0;
        int to = Math.min(from + 10, cards.size());
        JSONArray list = new JSONArray();
        for (PersonHomeRoutes.User u : cards.subList(from, to)) {
            JSONObject card = card(u);
            JSONObject friend = new JSONObject();
            friend.put("user_id", u.uid);
            friend.put("user_name", card.getString("username"));
            friend.put("user_avatar", u.avatar);
            friend.put("is_vip", card.getIntValue("is_vip"));
            friend.put("age", card.getString("age"));
            friend.put("height", card.getString("height"));
            friend.put("distance", "");
            list.add(friend);
        }
        JSONObject data = new JSONObject();
        data.put("login_vip", me != null && vips.contains(me) ? 1 : 0);
        data.put("meet_allow", 1);
        data.put("list", list);
        data.put("have_more", to < cards.size() ? 1 : 0);
        data.put("is_full", me != null && joined(home().users.get(me)) ? 1 : 0);
        return data;
    }

    /** A like (choice 1) or pass (0); a like that meets the other's like is a pair. */
    private Object choose(StubServer.Request r) throws StubServer.ApiError {
        int me = viewer(r), uid = intParam(r, "user_id"), choice = intParam(r, "choice");
        PersonHomeRoutes.User other = member(uid);
        Integer before = choices.put(me + ">" + uid, choice);
        boolean pair = choice == 1 && Integer.valueOf(1).equals(choices.get(uid + ">" + me));
        JSONObject card = card(other);
        JSONObject data = new JSONObject();
        data.put("like_yet", pair ? 1 : 0);
        data.put("is_like_both", pair && Integer.valueOf(1).equals(before) ? 1 : 0);
        data.put("like_name", pair ? card.getString("username") : "");
        data.put("uid", uid);
        data.put("user_icon", other.avatar);
        data.put("is_join", 1);
        data.put("age", card.getString("age"));
        data.put("distance", "");
        data.put("height", card.getString("height"));
        return data;
    }

    static JSONObject item(int type, Object data) {
        JSONObject item = new JSONObject();
        item.put("type", type);
        item.put("data", data);
        return item;
    }
}
