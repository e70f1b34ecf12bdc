/*
 * Turns each board object from PublishApi into a pick row. A row's tap handler captures that
 * board's fid, name and type, posts them on the app bus and closes the screen.
 */
package com.pelmevex.app36512.activity.Forum;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.base.PickListActivity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;

import api.PublishApi;
import event.ForumChooseEvent;
import http.HttpClient;

/**
 * 发帖时选择版块: the boards from the server (the current one, extra fid, marked); a tap posts the
 * board as a ForumChooseEvent.
 */
public class ForumPublishSelectActivity extends PickListActivity {

    @Override
    protected void load() {
        // Without a fid extra, current is 0, so only a board whose fid reads as 0 gets the check
        // mark.
        int current = getIntent().getIntExtra("fid", 0);
        loadList(HttpClient.getInstance().create(PublishApi.class).getPublishForums(), list -> {
            for (JSONObject board : list) {
                int fid = board.getIntValue("fid");
                String name = board.getString("name");
                addRow(fid == current ? name + " ✓" : name, v -> {
                    MyApplication.getBus().post(new ForumChooseEvent(fid, name, board.getObject("type", ThemeTypeEntity.class)));
                    finish();
                });
            }
        });
    }
}
