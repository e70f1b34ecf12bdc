/*
 * RecyclerView asks for these offsets for each child and adds them around it, so every row gets
 * space pixels below it.
 */
package com.pelmevex.app36512.wedgit;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space below every row of a vertical list; with includeFirstTop, above the first row as well.
 */
public class LinearSpacesBottomItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean includeFirstTop;

    public LinearSpacesBottomItemDecoration(int space, boolean includeFirstTop) {
        this.space = space;
        this.includeFirstTop = includeFirstTop;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = space;
        // getChildAdapterPosition gives the adapter position, so only the adapter's first item
        // gets the top gap, not whichever row is first on screen.
        if (includeFirstTop && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
