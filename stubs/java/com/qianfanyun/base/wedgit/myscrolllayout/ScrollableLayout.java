// Stand-in for the maker's collapsing header layout (qianfanyun base library): a vertical layout that scrolls its first child (the header) away down to the toolbar and reports each offset.
package com.qianfanyun.base.wedgit.myscrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScrollableLayout extends LinearLayout {
    private final ScrollableHelper helper = new ScrollableHelper();
    private OnScrollListener listener;
    private boolean canScroll = true;
    private int toolbarHeight;

    public interface OnScrollListener {
        /** offset: how far the header is scrolled; max: how far it can be. */
        void onScroll(int offset, int max);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /** The height of the title bar that stays over the layout; the header scrolls up to it. */
    public void setToolbarHeight(int height) {
        toolbarHeight = height;
    }

    private int maxY() {
        return getChildCount() == 0 ? 0 : Math.max(getChildAt(0).getMeasuredHeight() - toolbarHeight, 0);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (!canScroll) {
            return;
        }
        int max = maxY();
        int offset = Math.max(0, Math.min(y, max));
        // Unlike View.scrollTo, x is ignored and y is clamped to 0..maxY: a 400 px header under a
        // 100 px toolbar turns y 500 into 300.
        super.scrollTo(0, offset);
        if (listener != null) {
            listener.onScroll(offset, max);
        }
    }
}
