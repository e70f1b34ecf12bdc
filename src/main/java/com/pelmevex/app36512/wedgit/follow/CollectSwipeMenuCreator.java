/*
 * For each row that has data, adds one delete item to the right-hand swipe menu: white text on
 * red, a width from a dimen resource, and the row's full height.
 */
package com.pelmevex.app36512.wedgit.follow;

import android.graphics.Color;
import android.view.ViewGroup;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

/**
 * A favourite's swipe menu: remove it from the favourites. The footer has none.
 */
public class CollectSwipeMenuCreator implements SwipeMenuCreator {
    private final InfoFlowDelegateAdapter adapter;

    public CollectSwipeMenuCreator(InfoFlowDelegateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        // A position with no data gets empty menus on both sides.
        if (adapter.getItemData(position) == null) {
            return;
        }
        SwipeMenuItem delete = new SwipeMenuItem(adapter.getContext())
                .setText(R.string.collect_delete)
                .setTextColor(Color.WHITE)
                .setBackgroundColor(Color.parseColor("#FF5A5A"))
                .setWidth(adapter.getContext().getResources().getDimensionPixelSize(R.dimen.collect_menu_width))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(delete);
    }
}
