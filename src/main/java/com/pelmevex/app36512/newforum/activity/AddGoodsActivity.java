package com.pelmevex.app36512.newforum.activity;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app36512.base.TitleOnlyActivity;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

import java.util.List;

import callback.DataCallback;

/**
 * 添加商品（只有标题）.
 */
public class AddGoodsActivity extends TitleOnlyActivity {
    public static final AddGoodsActivity.Companion Instance = new Companion();

    public static class Companion {
        public void navToActivity(Context context, ForumItemEntity item, DataCallback<List<ForumItemEntity>> callback) {
            context.startActivity(new Intent(context, AddGoodsActivity.class));
        }
    }
}
