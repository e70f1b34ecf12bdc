/*
 * Gives every thumbnail, the last one included, the same right-hand gap, converted once from dp to
 * pixels when the decoration is built; no other side gets an offset.
 */
package com.pelmevex.app36512.newforum.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wangjing.utilslibrary.DensityUtil;

public class SetCoverSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SetCoverSpaceItemDecoration(Context context, int space) {
        this.space = DensityUtil.dip2px(context,space);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {


        outRect.right = space;
    }
}
