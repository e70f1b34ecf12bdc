package com.pelmevex.app36512.newforum.activity;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app36512.base.TitleOnlyActivity;

import callback.DataCallback;

/**
 * 帖子摘要（只有标题）.
 */
public class SummaryActivity extends TitleOnlyActivity {

    public static final SummaryActivity.Companion Instance = new Companion();

    public static class Companion {
        public void navToActivity(Context context, boolean isSet, String summary, DataCallback<String> callback) {
            context.startActivity(new Intent(context, SummaryActivity.class).putExtra("summary", summary));
        }
    }
}
