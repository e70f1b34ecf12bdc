/*
 * Builds an eight-column grid of emoji cells from EmojiProvider.getAllByType(0) each time initView
 * runs, replacing whatever the view held before. A tap hands that cell's Emojicon to the callback
 * stored by the latest initView.
 */
package com.pelmevex.app36512.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.util.EmojiProvider;

import callback.DataCallback;

/**
 * The post editor's emoji panel: the emoji of the app's emoji source, eight a row; a tapped one
 * goes to the callback given in initView.
 */
public class ExpressionView extends LinearLayout {
    private DataCallback<Emojicon> callback;

    public ExpressionView(Context context) {
        super(context);
    }

    public ExpressionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView(FragmentManager fragmentManager, DataCallback<Emojicon> callback) {
        this.callback = callback;
        // Clearing first lets initView run again without stacking grids.
        removeAllViews();
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(8);
        for (Emojicon emojicon : EmojiProvider.getAllByType(0)) {
            TextView cell = new TextView(getContext());
            cell.setText(emojicon.getEmojiStr());
            // The text size is in sp, but the padding on the next line is in raw pixels, so cells
            // look tighter on dense screens.
            cell.setTextSize(24);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(12, 12, 12, 12);
            // The listener reads the callback field at tap time, not the parameter.
            cell.setOnClickListener(v -> this.callback.getData(emojicon));
            grid.addView(cell);
        }
        addView(grid);
    }
}
