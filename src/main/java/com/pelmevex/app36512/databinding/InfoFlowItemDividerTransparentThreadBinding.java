/*
 * Wraps the transparent thread divider layout, keeping only its root View since the binding
 * exposes no children. Both inflate overloads create the view and pass it to bind, which rejects
 * null and wraps it without casting it or searching it.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app36512.R;

public final class InfoFlowItemDividerTransparentThreadBinding implements ViewBinding {
  @NonNull
  public final View root;

  public InfoFlowItemDividerTransparentThreadBinding(@NonNull View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static InfoFlowItemDividerTransparentThreadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoFlowItemDividerTransparentThreadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params for the parent but is not attached here; the later addView
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.info_flow_item_divider_transparent_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoFlowItemDividerTransparentThreadBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this explicit test throws
    // NullPointerException with message rootView for a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Without a cast, a root of any View type is wrapped as is.
    return new InfoFlowItemDividerTransparentThreadBinding(rootView);
  }
}
