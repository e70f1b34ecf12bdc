/*
 * Links HomeInfoFlowFragment's swipeRefreshLayout and recyclerView fields to the views with those
 * ids in source, in ButterKnife's binder pattern. Each lookup fails if its view is missing or has
 * another type. unbind nulls both fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.pelmevex.app36512.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app36512.R;

public class HomeInfoFlowFragment_ViewBinding implements Unbinder {
    public HomeInfoFlowFragment target;

    @UiThread
    public HomeInfoFlowFragment_ViewBinding(HomeInfoFlowFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeInfoFlowFragment target = this.target;
        // The target is read and cleared first, so only the first unbind call can reach the field
        // resets.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
    }
}
