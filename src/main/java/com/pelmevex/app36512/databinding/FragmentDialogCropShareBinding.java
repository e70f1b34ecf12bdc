/*
 * Holds typed references to the four views of the fragment_dialog_crop_share tree: a close area, a
 * close button, a screenshot image and a share list. Its only inflate overload takes a parent and
 * an attach flag, then hands the view to bind. bind finds each view in order and throws on the
 * first absent one, naming it. The public constructor lets code build an instance without those
 * checks.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app36512.R;

/**
 * Binding for fragment_dialog_crop_share: the screenshot, the row of share targets and the two
 * ways to close.
 */
public final class FragmentDialogCropShareBinding implements ViewBinding {
  /**
   * bind always fills this with the top view cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * Typed as plain View, so any widget class under this id passes the lookup.
   */
  @NonNull
  public final View closeArea;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView ivScreenshot;

  @NonNull
  public final RecyclerView rvShare;

  /**
   * Public and unchecked; only bind confirms the four views exist.
   */
  public FragmentDialogCropShareBinding(@NonNull FrameLayout root, @NonNull View closeArea, @NonNull ImageView closeButton,
      @NonNull ImageView ivScreenshot, @NonNull RecyclerView rvShare) {
    this.root = root;
    this.closeArea = closeArea;
    this.closeButton = closeButton;
    this.ivScreenshot = ivScreenshot;
    this.rvShare = rvShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogCropShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; when attachToParent is true
    // the view is added by hand and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_dialog_crop_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCropShareBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so the error names the view that stopped the search.
    int id;
    missingId: {
      // Lookups run in field order, so a missing close_area is reported even if later views are
      // also missing.
      id = R.id.close_area;
      View closeArea = ViewBindings.findChildViewById(rootView, id);
      if (closeArea == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_screenshot;
      ImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the top view must be a FrameLayout for the
      // cast.
      return new FragmentDialogCropShareBinding((FrameLayout) rootView, closeArea, closeButton, ivScreenshot, rvShare);
    }
    // getResourceName maps the numeric id to its entry name, so a missing rv_share gives a message
    // ending in id/rv_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
