// The stand-in backend's publishing area: a board's publish settings for the new-post editor.
package com.pelmevex.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PublishRoutes {
    private static final String[] RANGES = {"所有人可见", "仅粉丝可见", "仅自己可见"};
    private final StubServer server;

    PublishRoutes(StubServer server) {
        this.server = server;
        server.route("forum/publish-init-config", this::initConfig);
    }

    /** The board's name and theme types (from the home area's boards) and the visibility choices. */
    private Object initConfig(StubServer.Request request) throws StubServer.ApiError {
        JSONObject board = server.area(HomeRoutes.class).boards.get(request.param("fid"));
        if (board == null) {
            throw new StubServer.ApiError(1, "版块不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("forum_name", board.getString("name"));
        data.put("forum_type", board.get("type"));
        List<JSONObject> ranges = new ArrayList<>();
        for (int i = 0; i < RANGES.length; i++) {
            JSONObject range = new JSONObject(true);
            range.put("type", String.valueOf(i));
            range.put("name", RANGES[i]);
            ranges.add(range);
        }
        data.put("show_range", ranges);
        return data;
    }
}
