/*
 * A thin subclass of InfoFlowDelegateAdapter. It passes the context, view pool and layout manager
 * straight to the base class and exposes the base's cleanDataWithNotify under the name cleanData.
 */
package com.pelmevex.app36512.fragment.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app36512.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;

/**
 * The events column's list: its top, head and feed modules, one row each.
 */
public class HomeActivityAdapterNew extends InfoFlowDelegateAdapter {

    public HomeActivityAdapterNew(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager layoutManager) {
        super(context, recycledViewPool, layoutManager);
    }

    public void cleanData() {
        cleanDataWithNotify();
    }
}
