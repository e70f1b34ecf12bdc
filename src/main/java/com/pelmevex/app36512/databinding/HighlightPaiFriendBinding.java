/*
 * Inflates or wraps the highlight layout and exposes its RelativeLayout root and one image view.
 * Both inflate overloads pass the inflated view to bind, which finds the image by id and returns a
 * binding only if it is there. A missing image makes bind throw NullPointerException naming the
 * id, so a returned binding never holds null.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app36512.R;

public final class HighlightPaiFriendBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView ivText;

  public HighlightPaiFriendBinding(@NonNull RelativeLayout root, @NonNull ImageView ivText) {
    this.root = root;
    this.ivText = ivText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HighlightPaiFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighlightPaiFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but not attached, so the addView below
    // runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.highlight_pai_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighlightPaiFriendBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      ImageView ivText = ViewBindings.findChildViewById(rootView, R.id.iv_text);
      if (ivText == null) {
        // Only this path sets missingId; the resource name of iv_text goes into the exception
        // thrown after the block.
        missingId = rootView.getResources().getResourceName(R.id.iv_text);
        break missingId;
      }
      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new HighlightPaiFriendBinding((RelativeLayout) rootView, ivText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
