/*
 * Wraps the left-aligned short divider layout, keeping just its root View since the binding looks
 * up no children. Both inflate overloads inflate the layout and hand it to bind, which rejects
 * null and otherwise wraps the view.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app36512.R;

public final class InfoFlowItemDividerShortThreadLeftBinding implements ViewBinding {
  @NonNull
  public final View root;

  public InfoFlowItemDividerShortThreadLeftBinding(@NonNull View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static InfoFlowItemDividerShortThreadLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoFlowItemDividerShortThreadLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; the root is attached below only if asked,
    // and then the parent must be non-null.
    View root = inflater.inflate(R.layout.info_flow_item_divider_short_thread_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoFlowItemDividerShortThreadLeftBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at run time; this check throws
    // NullPointerException with message rootView before a binding is built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any View subclass can be the root because nothing is cast or searched.
    return new InfoFlowItemDividerShortThreadLeftBinding(rootView);
  }
}
