/*
 * Gives typed access to the heat label of layout_live_hot, so callers need no lookups of their
 * own. Both inflate methods build the view tree and pass it to bind. bind finds tv_hot by id and
 * casts the root to LinearLayout. If tv_hot is missing, it throws with that id's resource name.
 * LayoutStartliveInfoBinding also calls bind for its nested layout_hot view.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app36512.R;

/**
 * Binding for layout_live_hot: the live's heat.
 */
public final class LayoutLiveHotBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvHot;

  public LayoutLiveHotBinding(@NonNull LinearLayout root, @NonNull TextView tvHot) {
    this.root = root;
    this.tvHot = tvHot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutLiveHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the View returned is the layout's own root and not the
    // parent, which bind needs. A true attachToParent therefore needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.layout_live_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveHotBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, for the error message
    int id;
    missingId: {
      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      return new LayoutLiveHotBinding((LinearLayout) rootView, tvHot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
