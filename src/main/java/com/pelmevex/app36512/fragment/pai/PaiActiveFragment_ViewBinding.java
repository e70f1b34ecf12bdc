/*
 * Binds PaiActiveFragment's single recyclerView field to the QfPullRefreshRecycleView with id
 * recyclerView in the inflated layout, failing with an error that names the field if the view is
 * missing or of another class. unbind clears target before nulling the field, so it may run once;
 * a second call throws IllegalStateException.
 */
package com.pelmevex.app36512.fragment.pai;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.wedgit.QfPullRefreshRecycleView;

public class PaiActiveFragment_ViewBinding implements Unbinder {
    public PaiActiveFragment target;

    @UiThread
    public PaiActiveFragment_ViewBinding(PaiActiveFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", QfPullRefreshRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaiActiveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
