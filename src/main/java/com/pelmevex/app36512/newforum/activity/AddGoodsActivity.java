/*
 * Collects a goods name and link and hands back a one-element list holding a new type-4 block; the
 * block given to navToActivity is not read. The callback is kept in a static field, so the result
 * goes to whoever called navToActivity last.
 */
package com.pelmevex.app36512.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.pelmevex.app36512.base.PickListActivity;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

import java.util.ArrayList;
import java.util.List;

import callback.DataCallback;

/**
 * 添加商品: a goods item's name and link; 完成 hands it back as a goods block (type 4).
 */
public class AddGoodsActivity extends PickListActivity {
    public static final AddGoodsActivity.Companion Instance = new Companion();
    private static DataCallback<List<ForumItemEntity>> dataListener;

    public static class Companion {
        public void navToActivity(Context context, ForumItemEntity item, DataCallback<List<ForumItemEntity>> callback) {
            dataListener = callback;
            context.startActivity(new Intent(context, AddGoodsActivity.class));
        }
    }

    @Override
    protected void load() {
        EditText name = addField("商品名称", "");
        EditText link = addField("商品链接", "");
        setDone(v -> {
            // Only the name is required; an empty link is passed on as an empty string.
            if (name.getText().toString().trim().isEmpty()) {
                Toast.makeText(mContext, "请输入商品名称", Toast.LENGTH_SHORT).show();
                return;
            }
            ForumItemEntity block = new ForumItemEntity();
            block.setType(4);
            block.content = name.getText().toString().trim();
            block.link = link.getText().toString().trim();
            // The block is wrapped in a list to match the callback's type, and the list always
            // holds exactly one block.
            List<ForumItemEntity> blocks = new ArrayList<>();
            blocks.add(block);
            if (dataListener != null) {
                dataListener.getData(blocks);
            }
            finish();
        });
    }
}
