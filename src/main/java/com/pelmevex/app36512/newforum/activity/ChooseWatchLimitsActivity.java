package com.pelmevex.app36512.newforum.activity;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app36512.base.TitleOnlyActivity;

import callback.DataCallback;

/**
 * 帖子可见范围（只有标题）.
 */
public class ChooseWatchLimitsActivity extends TitleOnlyActivity {

    /** Opens the visibility choices for the current range; the chosen range would come back through the callback. */
    public static void navToActivity(Context context, String showRange, DataCallback<String> callback) {
        context.startActivity(new Intent(context, ChooseWatchLimitsActivity.class).putExtra("show_range", showRange));
    }
}
