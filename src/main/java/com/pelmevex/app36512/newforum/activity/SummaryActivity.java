/*
 * Edits a post's summary in one field prefilled from the summary extra. Done trims the text, hands
 * it to the callback that Companion.navToActivity stored statically, and closes the screen.
 */
package com.pelmevex.app36512.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.pelmevex.app36512.base.PickListActivity;

import callback.DataCallback;

/**
 * 帖子摘要: the post's summary to write; 完成 hands the text back.
 */
public class SummaryActivity extends PickListActivity {

    public static final SummaryActivity.Companion Instance = new Companion();
    private static DataCallback<String> dataListener;

    public static class Companion {
        public void navToActivity(Context context, boolean isSet, String summary, DataCallback<String> callback) {
            dataListener = callback;
            context.startActivity(new Intent(context, SummaryActivity.class).putExtra("summary", summary));
        }
    }

    @Override
    protected void load() {
        EditText summary = addField("请输入摘要", getIntent().getStringExtra("summary"));
        setDone(v -> {
            if (dataListener != null) {
                // The text is trimmed, so input of only spaces comes back as an empty string.
                dataListener.getData(summary.getText().toString().trim());
            }
            finish();
        });
    }
}
