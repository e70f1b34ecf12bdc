// Stand-in for the scrollable library's collapsing layout (ru.noties.scrollable, not served): a frame whose first child (the header) sits above the others; the header does not collapse (its maximum scroll is 0).
package ru.noties.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScrollableLayout extends FrameLayout {
    private CanScrollVerticallyDelegate delegate;

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            int headerHeight = getChildAt(0).getMeasuredHeight();
            for (int i = 1; i < getChildCount(); i++) {
                getChildAt(i).offsetTopAndBottom(headerHeight);
            }
        }
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Always 0 in this stub, unlike the scrollable library, which gives the maximum scroll set on
     * the layout.
     */
    public int getMaxScrollY() {
        return 0;
    }

    /** Stops a fling or settle that is running, so that a new scroll position holds. */
    public void stopScroll() {
        clearAnimation();
    }
}
