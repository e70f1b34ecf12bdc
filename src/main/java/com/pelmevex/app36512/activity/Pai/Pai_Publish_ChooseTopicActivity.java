package com.pelmevex.app36512.activity.Pai;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app36512.base.TitleOnlyActivity;

import callback.DataCallback;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;

/**
 * 发帖时选择话题（只有标题）.
 */
public class Pai_Publish_ChooseTopicActivity extends TitleOnlyActivity {

    /** Opens the topic list; the picked topic would come back through the callback. */
    public static void navToActivity(Context context, DataCallback<InfoFlowTopicEntity> callback) {
        context.startActivity(new Intent(context, Pai_Publish_ChooseTopicActivity.class));
    }
}
