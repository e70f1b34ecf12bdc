// The stand-in backend's home page area: users' home pages, follows, blacklists, greetings, dating profiles and uploads.
package com.pelmevex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class PersonHomeRoutes {
    /** Not signed in (the request carries no live session). */
    public static final int NOT_SIGNED_IN = 1001;
    /** The user exists but cannot be shown (banned, closed); the answer still names them. */
    public static final int USER_UNAVAILABLE = 10006;

    /** A user (or company account) and their home page. */
    public static class User {
        public final int uid;
        public String username;
        public String avatar = "";
        /** The account's phone (null: none) and password (empty: none, no password login). */
        public String phone;
        public String password = "";
        public int gender;
        /** yyyy-MM-dd, "" until set. */
        public String birthday = "";
        public int vip;
        public boolean company;
        public boolean logoff;
        /** The server's text when the page cannot be shown (ret 10006); null when it can. */
        public String unavailable;
        /** The page's tabs: name, type (1-6), url. */
        public final JSONArray tabs = new JSONArray();
        public int listWho;
        public int listHowLong;
        /** The dating profile (MakeFriendsData); null until the user has one. */
        public JSONObject dating;
        /** The last dating profile edit the user saved (EditInfoEntity), and the dating nickname. */
        public JSONObject savedInfo;
        public String datingNickname;
        /** What the home page's list tabs show: title, direct (link), type (the tab type 1, 4 or 5). */
        public final JSONArray posts = new JSONArray();
        /** The album: url, created (ms). */
        public final JSONArray photos = new JSONArray();

        User(int uid, String username) {
            this.uid = uid;
            this.username = username;
        }

        public User tab(String name, int type, String url) {
            JSONObject tab = new JSONObject();
            tab.put("name", name);
            tab.put("type", type);
            tab.put("url", url);
            tabs.add(tab);
            return this;
        }
    }

    private final StubServer server;
    /** The user table (ProfileRoutes keeps it). */
    public final Map<Integer, User> users;
    /** "a>b": a follows b. */
    public final Set<String> follows = new HashSet<>();
    /** "a>b": a put b on their blacklist. */
    public final Set<String> blacklist = new HashSet<>();
    /** "a>b" -> the remark name a gave b. */
    public final Map<String, String> remarks = new LinkedHashMap<>();
    /** The greetings offered to say hi (id, text), and the greetings sent (from, to, greeting id). */
    public final JSONArray greetings = new JSONArray();
    public final List<int[]> greets = new ArrayList<>();
    /** Uploaded files by key. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** The tags a dating profile may carry (id, name). */
    public final JSONArray datingTags = JSON.parseArray("[{id:1,name:'阳光'},{id:2,name:'幽默'},{id:3,name:'爱旅行'},{id:4,name:'美食家'},{id:5,name:'运动达人'}]");
    /** The provinces (name) with their cities (cities) a home town is picked from. */
    public final JSONArray areas = JSON.parseArray("[{name:'北京',cities:['东城区','海淀区','朝阳区']},{name:'上海',cities:['黄浦区','浦东新区']},"
            + "{name:'浙江',cities:['杭州','宁波','温州']},{name:'广东',cities:['广州','深圳','佛山']},{name:'四川',cities:['成都','绵阳']}]");

    PersonHomeRoutes(StubServer server) {
        this.server = server;
        users = server.area(ProfileRoutes.class).users;
        greetings.add(greeting(1, "你好，很高兴认识你"));
        greetings.add(greeting(2, "可以交个朋友吗？"));
        server.route("user/person-home", this::personHome);
        server.route("user/follow", this::follow);
        server.route("user/remove-fans", this::removeFans);
        server.route("user/blacklist", this::blacklist);
        server.route("pai/hi-list", r -> {
            if (viewer(r) == uid(r)) throw new StubServer.ApiError(1, "不能和自己打招呼");
            return greetings;
        });
        server.route("pai/say-hi", this::sayHi);
        server.route("user/make-friends-info", r -> datingView(users.get(uid(r)), optionalViewer(r)));
        server.route("user/dating-profile", r -> datingView(users.get(viewer(r)), viewer(r)));
        server.route("user/update-dating-profile", this::updateDatingProfile);
        server.route("user/dating-nickname", r -> {
            users.get(viewer(r)).datingNickname = r.param("nickname");
            return null;
        });
        server.route("user/upload-avatar", r -> {
            User me = users.get(viewer(r));
            String stored = r.param("url");
            if (stored != null && !files.containsKey(stored.replace(server.url(), ""))) throw new StubServer.ApiError(1, "图片不存在");
            me.avatar = stored != null ? stored : store(r.param("name"), r.param("content")).getString("url");
            JSONObject data = new JSONObject();
            data.put("avatar", me.avatar);
            data.put("is_avatar_verify", 0);
            return data;
        });
        server.route("user/home-list", r -> {
            User u = user(r);
            return page(u.posts.stream().filter(p -> String.valueOf(((JSONObject) p).get("type")).equals(r.param("type"))).collect(Collectors.toList()), r);
        });
        server.route("user/album", r -> {
            long days = Long.parseLong(r.param("days"));
            long since = days <= 0 ? 0 : System.currentTimeMillis() - days * 24 * 3600 * 1000;
            return page(user(r).photos.stream().filter(p -> ((JSONObject) p).getLongValue("created") >= since).collect(Collectors.toList()), r);
        });
        server.route("upload/file", r -> store(r.param("name"), r.param("content")));
        server.route("user/basic-info", r -> basicInfo(users.get(viewer(r))));
        server.route("user/update-basic-info", this::updateBasicInfo);
        server.route("user/set-remark", r -> {
            int me = viewer(r), uid = user(r).uid;
            String remark = r.param("remark") == null ? "" : r.param("remark").trim();
            if (remark.isEmpty()) remarks.remove(me + ">" + uid);
            else remarks.put(me + ">" + uid, remark);
            return null;
        });
        server.route("user/dating-tag-list", r -> datingTags);
        server.route("user/dating-tags", this::saveDatingTags);
        server.route("user/area-list", r -> areas);
        server.route("pai/friend-choose-list", r -> {
            JSONObject data = new JSONObject();
            data.put("list", new JSONArray());
            return data;
        });
    }

    /** Adds a user with the usual tabs (moments, profile). */
    public User addUser(int uid, String username) {
        User user = new User(uid, username).tab("动态", 1, "").tab("资料", 3, "");
        users.put(uid, user);
        return user;
    }

    public boolean follows(int from, int to) {
        return follows.contains(from + ">" + to);
    }

    private static JSONObject greeting(int id, String text) {
        JSONObject greeting = new JSONObject();
        greeting.put("id", id);
        greeting.put("text", text);
        return greeting;
    }

    private Integer optionalViewer(StubServer.Request r) {
        return server.area(ProfileRoutes.class).sessions.get(r.header("authorization"));
    }

    private int viewer(StubServer.Request r) throws StubServer.ApiError {
        Integer viewer = optionalViewer(r);
        if (viewer == null || !users.containsKey(viewer)) throw new StubServer.ApiError(NOT_SIGNED_IN, "请先登录");
        return viewer;
    }

    private static int uid(StubServer.Request r) throws StubServer.ApiError {
        try {
            return Integer.parseInt(r.param("uid"));
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(1, "参数错误");
        }
    }

    private User user(StubServer.Request r) throws StubServer.ApiError {
        User u = users.get(uid(r));
        if (u == null) throw new StubServer.ApiError(1, "该用户不存在");
        return u;
    }

    /** One page of 10 of the list (param page, from 1). */
    private static List<Object> page(List<Object> all, StubServer.Request r) {
        int from = Math.min((Integer.parseInt(r.param("page")) - 1) * 10, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + 10, all.size())));
    }

    private long count(String suffixOrPrefix, boolean fans) {
        return follows.stream().filter(f -> fans ? f.endsWith(suffixOrPrefix) : f.startsWith(suffixOrPrefix)).count();
    }

    private Object personHome(StubServer.Request r) throws StubServer.ApiError {
        User u = users.get(uid(r));
        if (u == null) throw new StubServer.ApiError(1, "该用户不存在");
        Integer viewer = optionalViewer(r);
        int me = viewer == null ? 0 : viewer;
        int isFollow = follows(me, u.uid) ? 1 : 0, beFollowed = follows(u.uid, me) ? 1 : 0;
        int inBlacklist = blacklist.contains(me + ">" + u.uid) ? 1 : 0;
        if (u.unavailable != null) {
            JSONObject data = new JSONObject();
            data.put("user_id", u.uid);
            data.put("username", u.username);
            data.put("is_follow", isFollow);
            data.put("in_blacklist", inBlacklist);
            data.put("is_be_followed", beFollowed);
            throw new StubServer.ApiError(USER_UNAVAILABLE, u.unavailable, data);
        }
        boolean blockedMe = blacklist.contains(u.uid + ">" + me);
        JSONObject user = new JSONObject();
        user.put("user_id", u.uid);
        user.put("hx_id", "hx" + u.uid);
        user.put("username", u.username);
        user.put("avatar", u.avatar);
        String page = server.url() + "wap-view/homepage/profile/" + u.uid;
        JSONObject share = new JSONObject();
        share.put("url", page);
        share.put("direct", page);
        share.put("pic", u.avatar);
        JSONObject privacy = new JSONObject();
        privacy.put("user_list_who", u.listWho);
        privacy.put("user_list_how_long", u.listHowLong);
        JSONObject ext = new JSONObject();
        ext.put("user", user);
        ext.put("is_user", u.company ? 0 : 1);
        ext.put("share", share);
        ext.put("is_logoff", u.logoff ? 1 : 0);
        ext.put("in_her_blacklist", blockedMe ? 1 : 0);
        ext.put("tabs", blockedMe ? new JSONArray() : u.tabs);
        ext.put("is_follow", isFollow);
        ext.put("is_be_followed", beFollowed);
        ext.put("remark_name", remarks.get(me + ">" + u.uid));
        ext.put("is_join_meet", u.dating == null ? 0 : 1);
        ext.put("home_page_privacy", privacy);
        ext.put("in_blacklist", inBlacklist);
        JSONObject headUser = new JSONObject();
        headUser.put("username", u.username);
        headUser.put("avatar", u.avatar);
        headUser.put("is_vip", u.vip);
        headUser.put("gender", u.gender);
        headUser.put("is_followed", isFollow);
        JSONObject head = new JSONObject();
        head.put("fans", String.valueOf(count(">" + u.uid, true)));
        head.put("follows", String.valueOf(count(u.uid + ">", false)));
        head.put("user", headUser);
        JSONObject data = new JSONObject();
        data.put("ext", ext);
        JSONArray top = new JSONArray();
        top.add(item(1, head));
        data.put("top", top);
        JSONArray heads = new JSONArray();
        if (blockedMe || u.tabs.isEmpty()) {
            JSONObject notice = new JSONObject();
            notice.put("type", blockedMe ? 1 : 2);
            notice.put("text", blockedMe ? "你已被对方拉黑，无法查看TA的主页" : "TA还没有发布内容");
            heads.add(item(140, notice));
        }
        data.put("head", heads);
        return data;
    }

    private static JSONObject item(int type, Object data) {
        JSONObject item = new JSONObject();
        item.put("type", type);
        item.put("data", data);
        return item;
    }

    private Object follow(StubServer.Request r) throws StubServer.ApiError {
        int me = viewer(r), uid = uid(r);
        if (!users.containsKey(uid)) throw new StubServer.ApiError(1, "该用户不存在");
        // status from the home page, type from the other screens
        if ("1".equals(r.param("status") != null ? r.param("status") : r.param("type"))) {
            if (uid == me) throw new StubServer.ApiError(1, "不能关注自己");
            if (blacklist.contains(uid + ">" + me)) throw new StubServer.ApiError(1, "对方拒绝了你的关注");
            follows.add(me + ">" + uid);
        } else {
            follows.remove(me + ">" + uid);
        }
        return "";
    }

    private Object removeFans(StubServer.Request r) throws StubServer.ApiError {
        int me = viewer(r);
        if (uid(r) != me) throw new StubServer.ApiError(1, "只能移除自己的粉丝");
        if (!follows.remove(r.param("fans_id") + ">" + me)) throw new StubServer.ApiError(1, "TA不是你的粉丝");
        return "";
    }

    private Object blacklist(StubServer.Request r) throws StubServer.ApiError {
        int me = viewer(r), uid = uid(r);
        if (uid == me) throw new StubServer.ApiError(1, "不能拉黑自己");
        if ("0".equals(r.param("action"))) {
            blacklist.add(me + ">" + uid);
            follows.remove(me + ">" + uid);
            follows.remove(uid + ">" + me);
        } else {
            blacklist.remove(me + ">" + uid);
        }
        return null;
    }

    private Object sayHi(StubServer.Request r) throws StubServer.ApiError {
        int me = viewer(r), uid = uid(r), id = Integer.parseInt(r.param("say_up_id"));
        for (int i = 0; i < greetings.size(); i++) {
            JSONObject greeting = greetings.getJSONObject(i);
            if (greeting.getIntValue("id") == id) {
                greets.add(new int[]{me, uid, id});
                JSONObject data = new JSONObject();
                data.put("to_uid", uid);
                data.put("message", greeting.getString("text"));
                return data;
            }
        }
        throw new StubServer.ApiError(1, "招呼语不存在");
    }

    /** A dating profile as the viewer sees it; a user without one has join_status 0. */
    private Object datingView(User u, Integer viewer) throws StubServer.ApiError {
        if (u == null) throw new StubServer.ApiError(1, "该用户不存在");
        JSONObject data = u.dating == null ? newDatingProfile(u) : (JSONObject) u.dating.clone();
        User me = viewer == null ? null : users.get(viewer);
        data.put("join_status_me", me == null || me.dating == null ? 0 : me.dating.getIntValue("join_status"));
        data.put("review_status_me", me == null || me.dating == null ? -1 : me.dating.getIntValue("review_status"));
        data.put("is_friend", viewer != null && follows(viewer, u.uid) && follows(u.uid, viewer) ? 1 : 0);
        return data;
    }

    /** A dating profile not filled in yet (join_status 0), with the server's option lists. */
    public static JSONObject newDatingProfile(User u) {
        JSONObject list = new JSONObject();
        list.put("gender", genderText(u.gender));
        list.put("age", "0岁");
        if (!u.birthday.isEmpty()) list.put("birthday", u.birthday.replace("-", "/"));
        JSONObject audio = new JSONObject();
        audio.put("url", "");
        audio.put("status", 1);
        JSONObject percent = new JSONObject();
        percent.put("percent_int", 0);
        JSONObject data = new JSONObject();
        data.put("join_status", 0);
        data.put("photos", new JSONArray());
        data.put("declaration", "");
        data.put("declaration_status", 1);
        data.put("audio", audio);
        data.put("tags", new JSONArray());
        data.put("list", list);
        data.put("profile_percent", percent);
        JSONArray names = new JSONArray();
        names.add(u.username + "的小号");
        names.add("新朋友" + u.uid);
        data.put("nickname_recommend", names);
        JSONArray options = new JSONArray();
        options.add(options("gender", "男", "女", "保密"));
        for (String name : new String[]{"education", "job", "income", "house", "car", "marital_status", "want_gender", "want_age", "want_height", "want_income"}) {
            options.add(options(name, "不限", "其他"));
        }
        data.put("list_options", options);
        return data;
    }

    /** One option list: the names, coded 1, 2, ... in their order. */
    private static JSONObject options(String name, String... names) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < names.length; i++) {
            JSONObject option = new JSONObject();
            option.put("name", names[i]);
            option.put("val", String.valueOf(i + 1));
            list.add(option);
        }
        JSONObject options = new JSONObject();
        options.put("name", name);
        options.put("options", list);
        return options;
    }

    private Object updateDatingProfile(StubServer.Request r) throws StubServer.ApiError {
        User me = users.get(viewer(r));
        JSONObject info = JSON.parseObject(r.param("info"));
        if (info.getIntValue("height") == 0) throw new StubServer.ApiError(1, "身高没有填写");
        me.savedInfo = info;
        if (me.dating == null) me.dating = newDatingProfile(me);
        me.dating.put("join_status", 1);
        me.dating.put("declaration", info.getString("declaration"));
        JSONObject list = me.dating.getJSONObject("list");
        list.put("height", info.getIntValue("height") + "CM");
        list.put("remark", info.getString("remark"));
        list.put("habitation", info.getString("habitation"));
        if (info.getIntValue("weight") > 0) list.put("weight", info.getIntValue("weight") + "KG");
        int birthday = info.getIntValue("birthday");
        list.put("birthday", String.format("%d/%02d/%02d", birthday / 10000, birthday / 100 % 100, birthday % 100));
        // the picked options come as their codes (val) and are shown by their names
        for (Object each : me.dating.getJSONArray("list_options")) {
            String name = ((JSONObject) each).getString("name");
            for (Object option : ((JSONObject) each).getJSONArray("options")) {
                if (((JSONObject) option).getString("val").equals(info.getString(name))) list.put(name, ((JSONObject) option).getString("name"));
            }
        }
        me.dating.put("sync_avatar", info.getIntValue("sync_avatar"));
        JSONObject audio = info.getJSONObject("audio");
        if (audio != null && audio.getIntValue("is_delete") == 1) {
            me.dating.put("audio", JSON.parseObject("{url:'',status:1}"));
        }
        JSONArray all = new JSONArray();
        JSONArray photos = info.getJSONArray("photos");
        for (int i = 0; photos != null && i < photos.size(); i++) {
            JSONObject photo = photos.getJSONObject(i);
            JSONObject back = new JSONObject();
            back.put("id", photo.getIntValue("id"));
            back.put("status", 1);
            back.put("key", photo.getString("key"));
            back.put("url", photo.getString("url"));
            back.put("big_url", photo.getString("url"));
            all.add(back);
            // the meet avatar comes as the key of one of the photos
            if (info.getString("meet_avatar") != null && info.getString("meet_avatar").equals(back.getString("key"))) me.dating.put("meet_avatar", back.getString("url"));
        }
        me.dating.put("photos", all);
        JSONObject data = new JSONObject();
        data.put("all_photos", all);
        data.put("share_txt", "我更新了交友资料");
        return data;
    }

    private static String genderText(int gender) {
        return gender == 1 ? "男" : gender == 2 ? "女" : "保密";
    }

    /** The account basics the detail screen edits (BasicInfoEntity). */
    private static JSONObject basicInfo(User u) {
        JSONObject data = new JSONObject();
        data.put("header", u.avatar);
        data.put("sex", genderText(u.gender));
        data.put("birthday", u.birthday);
        return data;
    }

    /** Sets gender (1 男, 2 女, 0 保密) and birthday (yyyy-MM-dd); the dating profile shows them too. */
    private Object updateBasicInfo(StubServer.Request r) throws StubServer.ApiError {
        User me = users.get(viewer(r));
        String birthday = r.param("birthday");
        me.gender = Integer.parseInt(r.param("gender"));
        me.birthday = birthday;
        if (me.dating != null) {
            me.dating.getJSONObject("list").put("gender", genderText(me.gender));
            me.dating.getJSONObject("list").put("birthday", birthday.replace("-", "/"));
        }
        return basicInfo(me);
    }

    /** The signed-in user's dating tags become those of the ids (comma list) in that order. */
    private Object saveDatingTags(StubServer.Request r) throws StubServer.ApiError {
        User me = users.get(viewer(r));
        JSONArray picked = new JSONArray();
        for (String id : r.param("ids").split(",")) {
            for (Object tag : datingTags) {
                if (id.equals(((JSONObject) tag).getString("id"))) picked.add(tag);
            }
        }
        if (me.dating == null) me.dating = newDatingProfile(me);
        me.dating.put("tags", picked);
        return null;
    }

    /** Stores an uploaded file (content: base64) under a new key; answers its key and address. */
    private JSONObject store(String name, String content) throws StubServer.ApiError {
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(content == null ? "" : content);
        } catch (IllegalArgumentException e) {
            throw new StubServer.ApiError(1, "文件内容无效");
        }
        if (bytes.length == 0) throw new StubServer.ApiError(1, "文件为空");
        String key = "upload/" + (files.size() + 1) + "/" + name;
        files.put(key, bytes);
        JSONObject data = new JSONObject();
        data.put("key", key);
        data.put("url", server.url() + key);
        return data;
    }
}
