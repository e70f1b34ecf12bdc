/*
 * Inflates or wraps the video list fragment layout and exposes its RelativeLayout root and its
 * pull-refresh list view as final fields. Both inflate overloads end in bind, which does the child
 * lookup, and bind can also be called on a view inflated elsewhere. A binding object is built only
 * after the list view is found, so a caller never gets one with a null list field.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.wedgit.QfPullRefreshRecycleView;

public final class FragmentVideoListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final QfPullRefreshRecycleView rvList;

  public FragmentVideoListBinding(@NonNull RelativeLayout root,
      @NonNull QfPullRefreshRecycleView rvList) {
    this.root = root;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that fit it, but attaching waits for the
    // next step; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoListBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      QfPullRefreshRecycleView rvList = ViewBindings.findChildViewById(rootView, R.id.rv_list);
      if (rvList == null) {
        // The message carries the resource name in package:type/entry form, ending in id/rv_list,
        // so a layout without that view names it in the exception.
        missingId = rootView.getResources().getResourceName(R.id.rv_list);
        break missingId;
      }
      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentVideoListBinding((RelativeLayout) rootView, rvList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
