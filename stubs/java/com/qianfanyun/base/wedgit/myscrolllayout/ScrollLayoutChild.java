// Stand-in for the maker's collapsing-layout page (qianfanyun base library): a page that tells whether its list can still scroll.
package com.qianfanyun.base.wedgit.myscrolllayout;

import android.view.View;

public interface ScrollLayoutChild {
    boolean canScrollVertically(int direction);

    View getScrollableView();
}
