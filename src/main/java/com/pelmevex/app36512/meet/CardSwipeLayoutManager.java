/*
 * Lays out at most the first three items as overlapping cards at the top-left corner, each shifted
 * down by its position times an offset. Every layout pass scraps all views and rebuilds the stack,
 * so removing the top card moves the others up one place.
 */
package com.pelmevex.app36512.meet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** The meet cards as a stack: the first card on top, the next two peeking out below it. */
public class CardSwipeLayoutManager extends RecyclerView.LayoutManager {
    /** How many cards show at once. */
    public static final int MAX_SHOW_COUNT = 3;
    /** How far each card below the top one is moved down (px). */
    private static int translateY = 24;

    /** Reads the card offset for the screen's density; call before the first layout. */
    public static void initConfig(Context context) {
        // The offset is 8 dp in pixels, shared by every instance because the field is static; at
        // density 3.0 this gives 24 px, the same as the default.
        translateY = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // With fewer than three items only those are placed; with none the loop does not run.
        int count = Math.min(getItemCount(), MAX_SHOW_COUNT);
        // the lowest card first, so the top card is drawn last
        for (int position = count - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecoratedWithMargins(view, 0, 0, getDecoratedMeasuredWidth(view), getDecoratedMeasuredHeight(view));
            // With a 24 px offset, positions 0, 1 and 2 sit 0, 24 and 48 px lower.
            view.setTranslationY(position * translateY);
        }
    }
}
