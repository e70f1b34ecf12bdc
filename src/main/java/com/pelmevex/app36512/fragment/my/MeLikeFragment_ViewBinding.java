/*
 * Looks up MeLikeFragment's swipeRefreshLayout and recyclerView by id in a root view, and unbind
 * clears both fields.
 */
package com.pelmevex.app36512.fragment.my;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app36512.R;

public class MeLikeFragment_ViewBinding implements Unbinder {
  private MeLikeFragment target;

  public MeLikeFragment_ViewBinding(MeLikeFragment target, View source) {
    this.target = target;

    // Fails with an exception if either id is missing or resolves to a view of the wrong type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeLikeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind hits the check above and throws.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
