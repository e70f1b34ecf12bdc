/*
 * Lists the show-range choices from the publish config already held by ForumPublishDataManager and
 * checks the one whose type matches the passed value. A tap hands the range's type to the callback
 * stored by navToActivity and closes the screen.
 */
package com.pelmevex.app36512.newforum.activity;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app36512.base.PickListActivity;
import com.pelmevex.app36512.newforum.utils.ForumPublishDataManager;
import com.qianfanyun.base.entity.forum.newforum.ShowRangeBean;

import callback.DataCallback;

/**
 * 帖子可见范围: the choices of the board's publish settings (show_range); a tap hands the chosen
 * range's type back.
 */
public class ChooseWatchLimitsActivity extends PickListActivity {
    private static DataCallback<String> dataListener;

    public static void navToActivity(Context context, String showRange, DataCallback<String> callback) {
        dataListener = callback;
        context.startActivity(new Intent(context, ChooseWatchLimitsActivity.class).putExtra("show_range", showRange));
    }

    @Override
    protected void load() {
        String current = getIntent().getStringExtra("show_range");
        // The choices come from the shared manager, so its publish config must be loaded before
        // this screen opens.
        for (ShowRangeBean range : ForumPublishDataManager.getInstance().publishInitConfig.show_range) {
            addRow(range.type.equals(current) ? range.name + " ✓" : range.name, v -> {
                if (dataListener != null) {
                    dataListener.getData(range.type);
                }
                finish();
            });
        }
    }
}
