/*
 * Inflates or wraps a full-screen guide layout and exposes its RelativeLayout root plus four
 * required children: two images, a content container and a tip text. Both inflate overloads pass
 * the new view to bind, which looks the children up one by one in a fixed order and stops at the
 * first one missing. Only when all four are found does bind build the binding, so every field of a
 * returned object is non-null.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app36512.R;

public final class FullGuideLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView guideline;

  @NonNull
  public final ImageView ivKnow;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvTip;

  public FullGuideLayoutBinding(@NonNull RelativeLayout root, @NonNull ImageView guideline,
      @NonNull ImageView ivKnow, @NonNull RelativeLayout rlContent, @NonNull TextView tvTip) {
    this.root = root;
    this.guideline = guideline;
    this.ivKnow = ivKnow;
    this.rlContent = rlContent;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FullGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.full_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullGuideLayoutBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, for the error message
    int id;
    // Each break leaves this block early, skipping the return and falling through to the exception
    // after it.
    missingId: {
      // Setting id before each lookup is what lets the error name the exact missing view; the
      // lookups run guideline, iv_know, rl_content, tv_tip.
      id = R.id.guideline;
      ImageView guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_know;
      ImageView ivKnow = ViewBindings.findChildViewById(rootView, id);
      if (ivKnow == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FullGuideLayoutBinding((RelativeLayout) rootView, guideline, ivKnow, rlContent,
          tvTip);
    }
    // id still holds the last id tried: if guideline is found but iv_know is not, id is
    // R.id.iv_know, so the message names iv_know, and rl_content and tv_tip are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
