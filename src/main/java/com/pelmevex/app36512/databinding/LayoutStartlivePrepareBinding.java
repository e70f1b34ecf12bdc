/*
 * Gives typed access to the views of layout_startlive_prepare. inflate builds the tree without
 * attaching it, adds it to the parent when asked, and calls bind. bind finds btn_start and then
 * tv_start under the root and returns them with the root cast to LinearLayout, or throws naming
 * the first id it could not find.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app36512.R;

/**
 * Binding for layout_startlive_prepare: the anchor's start button and its label.
 */
public final class LayoutStartlivePrepareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final TextView tvStart;

  public LayoutStartlivePrepareBinding(@NonNull LinearLayout root, @NonNull Button btnStart, @NonNull TextView tvStart) {
    this.root = root;
    this.btnStart = btnStart;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutStartlivePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartlivePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned View as the layout's own root, not the parent; addView
    // then attaches it, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_startlive_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartlivePrepareBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, for the error message
    int id;
    missingId: {
      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The cast requires layout_startlive_prepare to keep a LinearLayout at its top.
      return new LayoutStartlivePrepareBinding((LinearLayout) rootView, btnStart, tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
