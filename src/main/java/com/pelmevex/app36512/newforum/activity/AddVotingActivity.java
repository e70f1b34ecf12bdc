package com.pelmevex.app36512.newforum.activity;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app36512.base.TitleOnlyActivity;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

import callback.DataCallback;

/**
 * 添加投票（只有标题）.
 */
public class AddVotingActivity extends TitleOnlyActivity {
    public static final AddVotingActivity.Companion Instance = new Companion();

    public static class Companion {
        public void navToActivity(Context context, boolean isEdit, boolean isPublished, ForumItemEntity item, DataCallback<ForumItemEntity> callback) {
            context.startActivity(new Intent(context, AddVotingActivity.class));
        }
    }
}
