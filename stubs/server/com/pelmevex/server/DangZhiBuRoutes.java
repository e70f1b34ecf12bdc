// The stand-in backend's party-branch area: the branches and the search over their names.
package com.pelmevex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DangZhiBuRoutes {
    /** The branches in list order. */
    public final List<JSONObject> branches = new ArrayList<>();

    DangZhiBuRoutes(StubServer server) {
        server.route("tribe/branch-list", this::branchList);
    }

    /** Adds a branch; direct is the link a tap on it opens. */
    public JSONObject add(String name, String cover, String direct) {
        JSONObject branch = new JSONObject(true);
        branch.put("index", branches.size() + 1);
        branch.put("name", name);
        branch.put("cover", cover);
        branch.put("direct", direct);
        branches.add(branch);
        return branch;
    }

    /** One page (from 1) of the branches whose name holds the keyword. */
    private Object branchList(StubServer.Request request) {
        String keyword = request.param("keyword") == null ? "" : request.param("keyword");
        int page = Math.max(1, intParam(request, "page", 1));
        int size = Math.max(1, intParam(request, "page_size", 30));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject branch : branches) {
            if (branch.getString("name").contains(keyword)) {
                found.add(branch);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            list.add(found.get(i));
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return data;
    }

    private static int intParam(StubServer.Request request, String name, int otherwise) {
        try {
            return Integer.parseInt(request.param(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
