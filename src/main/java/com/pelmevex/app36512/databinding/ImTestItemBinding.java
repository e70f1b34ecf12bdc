/*
 * Inflates or wraps a list item layout with a LinearLayout root and one text view for a message.
 * Both inflate overloads delegate to bind, which finds the text view by id and builds the binding.
 * If the text view is absent, bind throws NullPointerException naming the id rather than returning
 * a binding with a null field.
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

public final class ImTestItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvMsg;

  public ImTestItemBinding(@NonNull LinearLayout root, @NonNull TextView tvMsg) {
    this.root = root;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImTestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImTestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching yields layout params for it; with attachToParent true,
    // the parent must not be null for addView.
    View root = inflater.inflate(R.layout.im_test_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImTestItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      TextView tvMsg = ViewBindings.findChildViewById(rootView, R.id.tv_msg);
      if (tvMsg == null) {
        // The missing view's resource name, such as one ending in id/tv_msg, is what the thrown
        // message reports.
        missingId = rootView.getResources().getResourceName(R.id.tv_msg);
        break missingId;
      }
      // The root is cast to LinearLayout, so a different root type throws ClassCastException.
      return new ImTestItemBinding((LinearLayout) rootView, tvMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
