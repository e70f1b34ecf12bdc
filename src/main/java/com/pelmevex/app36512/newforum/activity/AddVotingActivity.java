/*
 * Edits a vote block in place. It prefills the title and options from the block given to
 * navToActivity and lets the user add option fields. On done it writes the trimmed title and the
 * non-blank options back into that same block and hands it to the callback. The block and callback
 * live in static fields set by navToActivity, which must run first and with a non-null block.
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
 * 添加投票: a vote's title and its options (two to start, 添加选项 adds one); 完成 hands the vote
 * block back once it has a title and at least two options.
 */
public class AddVotingActivity extends PickListActivity {
    public static final AddVotingActivity.Companion Instance = new Companion();
    private static DataCallback<ForumItemEntity> dataListener;
    private static ForumItemEntity item;

    public static class Companion {
        public void navToActivity(Context context, boolean isEdit, boolean isPublished, ForumItemEntity item, DataCallback<ForumItemEntity> callback) {
            dataListener = callback;
            AddVotingActivity.item = item;
            context.startActivity(new Intent(context, AddVotingActivity.class));
        }
    }

    @Override
    protected void load() {
        final ForumItemEntity vote = item;
        EditText title = addField("投票标题", vote.content);
        List<EditText> options = new ArrayList<>();
        // At least two fields are shown: no options gives two empty fields, and three saved
        // options give three filled ones.
        for (int i = 0; i < Math.max(2, vote.options == null ? 0 : vote.options.size()); i++) {
            options.add(addField("选项" + (i + 1), vote.options == null || i >= vote.options.size() ? "" : vote.options.get(i)));
        }
        addRow("添加选项", v -> {
            // New fields are numbered after the current count, so with two fields the next one is
            // 选项3.
            options.add(addField("选项" + (options.size() + 1), ""));
        });
        setDone(v -> {
            // Blank fields are dropped and the rest keep their order: "A", "", "B" becomes ["A",
            // "B"], which passes the two-option check.
            List<String> filled = new ArrayList<>();
            for (EditText option : options) {
                if (!option.getText().toString().trim().isEmpty()) {
                    filled.add(option.getText().toString().trim());
                }
            }
            if (title.getText().toString().trim().isEmpty()) {
                Toast.makeText(mContext, "请输入投票标题", Toast.LENGTH_SHORT).show();
            } else if (filled.size() < 2) {
                Toast.makeText(mContext, "请至少填写两个选项", Toast.LENGTH_SHORT).show();
            } else {
                vote.content = title.getText().toString().trim();
                vote.options = filled;
                if (dataListener != null) {
                    dataListener.getData(vote);
                }
                finish();
            }
        });
    }
}
