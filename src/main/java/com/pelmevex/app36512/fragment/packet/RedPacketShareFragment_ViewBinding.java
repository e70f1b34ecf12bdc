/*
 * Connects RedPacketShareFragment's two @BindView fields to views in the inflated layout and
 * releases them again. The constructor looks each view up by id in source and casts it to the
 * field's type; Utils.findRequiredViewAsType fails with an error naming the field if the view is
 * absent or of another type. unbind may run at most once: it clears target first, so a second call
 * throws IllegalStateException, and then it nulls both fields so the fragment no longer holds the
 * views.
 */
package com.pelmevex.app36512.fragment.packet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app36512.R;

public class RedPacketShareFragment_ViewBinding implements Unbinder {
    public RedPacketShareFragment target;

    @UiThread
    public RedPacketShareFragment_ViewBinding(RedPacketShareFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketShareFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
