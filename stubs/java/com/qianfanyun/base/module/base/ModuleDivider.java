// Stand-in for the maker's module list divider (qianfanyun base library): a thin gap after each module of a delegate list.
package com.qianfanyun.base.module.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ModuleDivider extends RecyclerView.ItemDecoration {
    private final List<RecyclerView.Adapter> adapters;
    private final int gap;

    public ModuleDivider(Context context, List<RecyclerView.Adapter> adapters) {
        this.adapters = adapters;
        this.gap = Math.round(context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int end = 0;
        for (RecyclerView.Adapter adapter : adapters) {
            end += adapter.getItemCount();
            if (position == end - 1) {
                outRect.bottom = gap;
                return;
            }
        }
    }
}
