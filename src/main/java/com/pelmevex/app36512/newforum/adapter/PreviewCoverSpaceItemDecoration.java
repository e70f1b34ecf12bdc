/*
 * Spaces cover thumbnails by giving each item a right gap of space dp, converted once to pixels,
 * except the item at adapter position 2, which gets no right gap.
 */
package com.pelmevex.app36512.newforum.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wangjing.utilslibrary.DensityUtil;

public class PreviewCoverSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public PreviewCoverSpaceItemDecoration(Context context, int space) {
        this.space = DensityUtil.dip2px(context, space);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int i = parent.getChildAdapterPosition(view);
        //当第三个item 后面的间隔应该为0
        if (i == 2) {
            outRect.right = 0;
        } else {
            outRect.right = space;
        }
    }
}
