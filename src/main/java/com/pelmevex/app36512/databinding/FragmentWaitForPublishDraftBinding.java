/*
 * Inflates or wraps the layout for the fragment holding drafts that wait to be published, exposing
 * its FrameLayout root and one pull-to-refresh recycler view. Either inflate overload hands the
 * new view to bind, which finds the recycler view by id and builds the binding. If the view is
 * missing, bind throws instead of returning, so the binding's fields are never null.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app36512.R;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;

public final class FragmentWaitForPublishDraftBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final PullRefreshRecycleView pullRecyclerView;

  /**
   * The constructor stores its arguments without checks; bind is the path that guarantees both
   * views exist.
   */
  public FragmentWaitForPublishDraftBinding(@NonNull FrameLayout root,
      @NonNull PullRefreshRecycleView pullRecyclerView) {
    this.root = root;
    this.pullRecyclerView = pullRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentWaitForPublishDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitForPublishDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout params; when
    // attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_wait_for_publish_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitForPublishDraftBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      PullRefreshRecycleView pullRecyclerView =
          ViewBindings.findChildViewById(rootView, R.id.pull_recyclerView);
      if (pullRecyclerView == null) {
        // Only a missing pull_recyclerView reaches this line, and its resource name becomes part
        // of the exception message.
        missingId = rootView.getResources().getResourceName(R.id.pull_recyclerView);
        break missingId;
      }
      // Casting requires the layout's root to be a FrameLayout, or a ClassCastException is thrown.
      return new FragmentWaitForPublishDraftBinding((FrameLayout) rootView, pullRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
