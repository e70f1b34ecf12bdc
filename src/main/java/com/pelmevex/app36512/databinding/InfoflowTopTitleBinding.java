/*
 * Inflates or wraps a top title layout, exposing its RelativeLayout root and one title text view.
 * Both inflate overloads end in bind, which finds the title by id and builds the binding only when
 * it exists. A missing title makes bind throw NullPointerException naming the id, so a returned
 * binding never has a null field.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app36512.R;

public final class InfoflowTopTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView title;

  public InfoflowTopTitleBinding(@NonNull RelativeLayout root, @NonNull TextView title) {
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static InfoflowTopTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoflowTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params but not attached to; with attachToParent true it must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.infoflow_top_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoflowTopTitleBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The title is found by id anywhere under rootView, so its position within the layout does
      // not matter.
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        // Only a missing title reaches here, and its resource name becomes the exception message.
        missingId = rootView.getResources().getResourceName(R.id.title);
        break missingId;
      }
      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new InfoflowTopTitleBinding((RelativeLayout) rootView, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
