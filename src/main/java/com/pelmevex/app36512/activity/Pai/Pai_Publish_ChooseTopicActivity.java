/*
 * Lists topics from PublishApi as #name# rows, hands the tapped topic to the callback given to
 * navToActivity, then closes.
 */
package com.pelmevex.app36512.activity.Pai;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app36512.base.PickListActivity;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;

import api.PublishApi;
import callback.DataCallback;
import http.HttpClient;

/**
 * 发帖时选择话题: the topics from the server; a tap hands the topic back.
 */
public class Pai_Publish_ChooseTopicActivity extends PickListActivity {
    /**
     * Static so that the callback survives the jump into the new activity; each navToActivity call
     * replaces it, and it is not cleared after use.
     */
    private static DataCallback<InfoFlowTopicEntity> dataListener;

    public static void navToActivity(Context context, DataCallback<InfoFlowTopicEntity> callback) {
        dataListener = callback;
        context.startActivity(new Intent(context, Pai_Publish_ChooseTopicActivity.class));
    }

    @Override
    protected void load() {
        loadList(HttpClient.getInstance().create(PublishApi.class).getTopics(), list -> {
            for (InfoFlowTopicEntity topic : list) {
                addRow("#" + topic.getName() + "#", v -> {
                    // Null when the screen was opened without navToActivity; a tap then only
                    // closes the screen.
                    if (dataListener != null) {
                        dataListener.getData(topic);
                    }
                    finish();
                });
            }
        });
    }
}
