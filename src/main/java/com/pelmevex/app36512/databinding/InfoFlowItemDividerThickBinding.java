/*
 * Wraps the thick divider layout in a binding that holds only its root View. Inflate creates the
 * view and calls bind, which rejects a null view and otherwise stores it without looking up any
 * children.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app36512.R;

public final class InfoFlowItemDividerThickBinding implements ViewBinding {
  @NonNull
  public final View root;

  public InfoFlowItemDividerThickBinding(@NonNull View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static InfoFlowItemDividerThickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoFlowItemDividerThickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it; attachToParent true calls
    // addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.info_flow_item_divider_thick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoFlowItemDividerThickBinding bind(@NonNull View rootView) {
    // Because @NonNull has no run-time effect, a null rootView is caught here and reported with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No type cast is made, so any View works as the root.
    return new InfoFlowItemDividerThickBinding(rootView);
  }
}
