// Stand-in for the maker's swipe-back panel (qianfanyun base library): no swipe gesture here; a full swipe is reported to its listener.
package com.qianfanyun.base.wedgit.slideback;

import android.content.Context;
import android.widget.FrameLayout;

public class SwipePanel extends FrameLayout {

    public interface OnFullSwipeListener {
        void onFullSwipe(SwipePanel swipeFrom, int distanceX);
    }

    public SwipePanel(Context context) {
        super(context);
    }

    /** Moves the panel back to its closed place. */
    public void close(boolean animate) {
        setTranslationX(0);
    }
}
