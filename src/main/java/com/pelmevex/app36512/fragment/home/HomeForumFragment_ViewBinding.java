/*
 * Binds the six view fields of HomeForumFragment by looking each up by id in the given root view,
 * and sets them back to null on unbind.
 */
package com.pelmevex.app36512.fragment.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app36512.R;
import com.qianfanyun.qfui.rlayout.RImageView;

public class HomeForumFragment_ViewBinding implements Unbinder {
    public HomeForumFragment fragment;

    @UiThread
    public HomeForumFragment_ViewBinding(HomeForumFragment fragment, View source) {
        this.fragment = fragment;

        // findRequiredViewAsType fails when a view is missing or has another type; the description
        // string names the field in that error.
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        fragment.rl_top_forum = Utils.findRequiredViewAsType(source, R.id.rl_top_forum, "field " +
                "'rl_top_forum'", RelativeLayout.class);
        fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        fragment.img_forum = Utils.findRequiredViewAsType(source, R.id.img_forum, "field " +
                "'img_forum'", RImageView.class);
        fragment.tv_forum_name = Utils.findRequiredViewAsType(source, R.id.tv_forum_name, "field 'tv_forum_name'", TextView.class);
        fragment.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeForumFragment target = this.fragment;
        // A second unbind throws, because the first one cleared the fragment reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so a repeat call fails at the check above.
        this.fragment = null;

        target.recyclerView = null;
        target.rl_top_forum = null;
        target.swipeRefreshLayout = null;
        target.img_forum = null;
        target.tv_forum_name = null;
        target.tv_describe = null;
    }
}
