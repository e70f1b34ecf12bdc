/*
 * Holds the five required views of activity_edit_datingname, found once when the binding is made.
 * inflate builds the layout and passes the root to bind. bind checks the ids in order and either
 * returns a complete binding or throws naming the first missing view. The constructor is private,
 * so partial bindings cannot exist.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app36512.R;

/**
 * The views of the activity_edit_datingname layout, all required and resolved once in bind().
 */
public final class ActivityEditDatingnameBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvNickname;

  @NonNull
  public final TextView tvCopy;

  /**
   * A TextView that takes typed input (its inputType), so its text can be set from a String.
   */
  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSave;

  /**
   * Private: bind is the only caller, and it calls this only after all five lookups have
   * succeeded.
   */
  private ActivityEditDatingnameBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvNickname, @NonNull TextView tvCopy, @NonNull TextView tvNickname,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvNickname = rvNickname;
    this.tvCopy = tvCopy;
    this.tvNickname = tvNickname;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditDatingnameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays unattached and has no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditDatingnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so LayoutParams fit it. Attaching is done separately, so bind gets
    // the layout's root.
    View root = inflater.inflate(R.layout.activity_edit_datingname, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditDatingnameBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that was not found.
    int id;
    // A null lookup jumps out of this block, skipping the rest and the constructor call.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_nickname;
      RecyclerView rvNickname = ViewBindings.findChildViewById(rootView, id);
      if (rvNickname == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      // The view at this id may be a TextView or any subclass; a view of an unrelated type throws
      // ClassCastException on assignment.
      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the top view to be a LinearLayout.
      return new ActivityEditDatingnameBinding((LinearLayout) rootView, ivBack, rvNickname, tvCopy,
          tvNickname, tvSave);
    }
    // For example, if iv_back is missing, bind stops at the first lookup and the message names
    // iv_back, whatever else is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
