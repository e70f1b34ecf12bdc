/*
 * Turns off vertical scrolling for the list it lays out; everything else is LinearLayoutManager's
 * default behaviour.
 */
package com.pelmevex.app36512.wedgit;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 嵌套列表用的 LinearLayoutManager: 不自己滚动, 全部展开.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
