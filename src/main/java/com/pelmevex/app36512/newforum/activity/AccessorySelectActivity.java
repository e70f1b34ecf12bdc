package com.pelmevex.app36512.newforum.activity;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app36512.base.TitleOnlyActivity;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

import callback.DataCallback;

/**
 * 添加附件（只有标题）.
 */
public class AccessorySelectActivity extends TitleOnlyActivity {

    /** Opens the attachment picker; the block with the picked files would come back through the callback. */
    public static void navToActivity(Context context, boolean isEdit, ForumItemEntity item, DataCallback<ForumItemEntity> callback) {
        context.startActivity(new Intent(context, AccessorySelectActivity.class));
    }
}
