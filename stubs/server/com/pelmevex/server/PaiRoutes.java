// The stand-in backend's pai (moments) area: the pai home's header (top ads, recommended topics, hot bar).
package com.pelmevex.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PaiRoutes {
    /** The pai home's header rows, in the order shown. */
    public final List<JSONObject> topAds = new ArrayList<>();
    public final List<JSONObject> topics = new ArrayList<>();
    public final List<JSONObject> bars = new ArrayList<>();
    public boolean closeTopicsCover;

    PaiRoutes(StubServer server) {
        server.route("pai/recommend", this::recommend);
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
}
