package com.pelmevex.app36512.newforum.activity;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app36512.base.TitleOnlyActivity;

import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;

/**
 * 帖子预览（只有标题）.
 */
public class ForumPreviewActivity extends TitleOnlyActivity {

    public static void navToActivity(Context context, PublishForumPageData data) {
        context.startActivity(new Intent(context, ForumPreviewActivity.class).putExtra("data", data));
    }
}
