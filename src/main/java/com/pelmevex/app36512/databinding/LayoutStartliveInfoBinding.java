/*
 * Wraps layout_startlive_info in one object whose fields point at its views. inflate builds the
 * tree and hands it to bind. bind looks the views up in a fixed order and binds the included
 * layout_hot through LayoutLiveHotBinding.bind, so its label is reached as layoutHot.tvHot. The
 * first view not found stops the lookup, and its resource name goes into the thrown exception.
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
 * Binding for layout_startlive_info: heat, viewers and duration of the running live.
 */
public final class LayoutStartliveInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LayoutLiveHotBinding layoutHot;

  @NonNull
  public final TextView tvLookNum;

  @NonNull
  public final TextView tvDuration;

  public LayoutStartliveInfoBinding(@NonNull LinearLayout root, @NonNull LayoutLiveHotBinding layoutHot, @NonNull TextView tvLookNum, @NonNull TextView tvDuration) {
    this.root = root;
    this.layoutHot = layoutHot;
    this.tvLookNum = tvLookNum;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutStartliveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartliveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand, so inflate always returns this layout's
    // root; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.layout_startlive_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartliveInfoBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, for the error message
    int id;
    missingId: {
      id = R.id.layout_hot;
      View layoutHot = ViewBindings.findChildViewById(rootView, id);
      if (layoutHot == null) {
        break missingId;
      }
      // The view carrying the layout_hot id is the included layout's root, so it is handed on
      // whole; LayoutLiveHotBinding.bind throws on its own if tv_hot is missing inside it.
      LayoutLiveHotBinding binding_layoutHot = LayoutLiveHotBinding.bind(layoutHot);

      id = R.id.tv_look_num;
      TextView tvLookNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLookNum == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new LayoutStartliveInfoBinding((LinearLayout) rootView, binding_layoutHot, tvLookNum, tvDuration);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, a
    // missing tv_look_num yields tv_look_num's name, and tv_duration is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
