/*
 * Binds the fragment's recyclerView and swipeRefreshLayout from the inflated layout and clears
 * them on unbind. The constructor looks up each view by id and expected type, and the lookup is
 * marked required for both.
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

public class HomeForumHotFragment_ViewBinding implements Unbinder {
    public HomeForumHotFragment target;

    @UiThread
    public HomeForumHotFragment_ViewBinding(HomeForumHotFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeForumHotFragment target = this.target;
        // Calling unbind a second time throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
