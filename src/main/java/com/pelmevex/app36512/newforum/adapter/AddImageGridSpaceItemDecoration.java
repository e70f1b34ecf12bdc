/*
 * Adds a fixed gap to the right and bottom of every item, and none to the left or top. The gap is
 * converted from dp to pixels once, at construction: a space of 5 on a density-2 screen gives
 * every cell 10 px.
 */
package com.pelmevex.app36512.newforum.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wangjing.utilslibrary.DensityUtil;

/**
 * The gap (in dp) right of and below each picture of the grid.
 */
public class AddImageGridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public AddImageGridSpaceItemDecoration(Context context, int space) {
        this.space = DensityUtil.dip2px(context, space);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The last column and row get the gap too, so the grid's outer right and bottom edges
        // carry it.
        outRect.right = space;
        outRect.bottom = space;
    }
}
