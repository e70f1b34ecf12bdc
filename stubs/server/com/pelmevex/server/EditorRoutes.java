// The stand-in backend's lists for the new-post editor's sub-screens: boards, music, topics and the users one follows.
package com.pelmevex.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EditorRoutes {
    /** Background music: name, url. */
    public final List<JSONObject> music = new ArrayList<>();
    /** Topics: id, name. */
    public final List<JSONObject> topics = new ArrayList<>();
    private final StubServer server;

    EditorRoutes(StubServer server) {
        this.server = server;
        server.route("forum/publish-forums", request -> new ArrayList<>(server.area(HomeRoutes.class).boards.values()));
        server.route("forum/music-list", request -> new ArrayList<>(music));
        server.route("pai/topic-list", request -> new ArrayList<>(topics));
        server.route("user/follow-list", this::followList);
    }

    public void addMusic(String name, String url) {
        JSONObject entry = new JSONObject(true);
        entry.put("name", name);
        entry.put("url", url);
        music.add(entry);
    }

    public void addTopic(int id, String name) {
        JSONObject topic = new JSONObject(true);
        topic.put("id", id);
        topic.put("name", name);
        topics.add(topic);
    }

    /** The signed-in user's follows, as contacts (uid, nickname). */
    private Object followList(StubServer.Request request) throws StubServer.ApiError {
        Integer viewer = server.area(ProfileRoutes.class).sessions.get(request.header("authorization"));
        if (viewer == null) {
            throw new StubServer.ApiError(1122, "请先登录");
        }
        List<JSONObject> contacts = new ArrayList<>();
        for (PersonHomeRoutes.User user : server.area(ProfileRoutes.class).users.values()) {
            if (server.area(PersonHomeRoutes.class).follows(viewer, user.uid)) {
                JSONObject contact = new JSONObject(true);
                contact.put("uid", user.uid);
                contact.put("nickname", user.username);
                contacts.add(contact);
            }
        }
        return contacts;
    }
}
