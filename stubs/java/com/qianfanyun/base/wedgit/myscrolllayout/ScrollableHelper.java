// Stand-in for the maker's scroll hand-over helper (qianfanyun base library): which inner list scrolls once the header is gone.
package com.qianfanyun.base.wedgit.myscrolllayout;

import android.view.View;

public class ScrollableHelper {
    private ScrollableContainer current;

    /** A page whose list takes over the scrolling. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        current = container;
    }
}
