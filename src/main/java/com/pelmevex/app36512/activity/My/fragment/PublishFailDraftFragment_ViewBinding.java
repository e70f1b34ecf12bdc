/*
 * Binds PublishFailDraftFragment's pull-refresh list field from the inflated view, and sets it
 * back to null on unbind.
 */
package com.pelmevex.app36512.activity.My.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app36512.R;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;

public class PublishFailDraftFragment_ViewBinding implements Unbinder {
  private PublishFailDraftFragment target;

  @UiThread
  public PublishFailDraftFragment_ViewBinding(PublishFailDraftFragment target, View source) {
    this.target = target;

    // Throws if R.id.pull_recyclerView is missing or is not a PullRefreshRecycleView, naming the
    // field in the message.
    target.pullRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_recyclerView, "field 'pullRecyclerView'", PullRefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishFailDraftFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRecyclerView = null;
  }
}
