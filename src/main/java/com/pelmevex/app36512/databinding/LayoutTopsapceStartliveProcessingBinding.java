/*
 * Binds top_space, the single view of layout_topsapce_startlive_processing, to a field typed only
 * as View, so any view class may stand there. inflate creates the tree, attaches it by hand when
 * asked and passes it to bind. bind returns the binding, or throws with the resource name of
 * top_space when that view is absent.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app36512.R;

/**
 * Binding for layout_topsapce_startlive_processing: the spacer under the status bar on the live screens.
 */
public final class LayoutTopsapceStartliveProcessingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View topSpace;

  public LayoutTopsapceStartliveProcessingBinding(@NonNull LinearLayout root, @NonNull View topSpace) {
    this.root = root;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTopsapceStartliveProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopsapceStartliveProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_topsapce_startlive_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopsapceStartliveProcessingBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, for the error message
    int id;
    missingId: {
      id = R.id.top_space;
      // Looked up as a plain View, so the layout may change top_space's class without breaking
      // this lookup.
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      return new LayoutTopsapceStartliveProcessingBinding((LinearLayout) rootView, topSpace);
    }
    // Reached only when the lookup failed; getResourceName turns the int id into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
