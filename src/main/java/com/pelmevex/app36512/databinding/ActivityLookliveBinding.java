/*
 * Binds the activity_looklive tree, whose top view is a FrameLayout, and exposes two text views, a
 * close image and two RecyclerViews as final fields. inflate creates the tree and passes it to
 * bind. bind finds the five children by id in order and builds the binding only if all are
 * present; otherwise it throws, naming the first missing id. The RecyclerViews are handed over
 * bare, with no adapter or layout manager set here.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app36512.R;

/**
 * Binding for activity_looklive: the viewer's screen (anchor, gift users, barrage).
 */
public final class ActivityLookliveBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, so bind casts to that type, and a layout with another top
   * element fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvNameLooklive;

  @NonNull
  public final TextView tvLookNumLooklive;

  @NonNull
  public final ImageView ivCloseLooklive;

  @NonNull
  public final RecyclerView rvGiftUserLooklive;

  @NonNull
  public final RecyclerView rvChatLooklive;

  public ActivityLookliveBinding(@NonNull FrameLayout root, @NonNull TextView tvNameLooklive, @NonNull TextView tvLookNumLooklive, @NonNull ImageView ivCloseLooklive, @NonNull RecyclerView rvGiftUserLooklive, @NonNull RecyclerView rvChatLooklive) {
    this.root = root;
    this.tvNameLooklive = tvNameLooklive;
    this.tvLookNumLooklive = tvLookNumLooklive;
    this.ivCloseLooklive = ivCloseLooklive;
    this.rvGiftUserLooklive = rvGiftUserLooklive;
    this.rvChatLooklive = rvChatLooklive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLookliveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the method return the layout root itself; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_looklive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookliveBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, for the error message
    int id;
    // A failed lookup breaks to the throw after this block, carrying the id of the view not found.
    // For instance, a missing rv_gift_user_looklive stops the search before rv_chat_looklive is
    // looked up.
    missingId: {
      id = R.id.tv_name_looklive;
      TextView tvNameLooklive = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLooklive == null) {
        break missingId;
      }

      id = R.id.tv_look_num_looklive;
      TextView tvLookNumLooklive = ViewBindings.findChildViewById(rootView, id);
      if (tvLookNumLooklive == null) {
        break missingId;
      }

      id = R.id.iv_close_looklive;
      ImageView ivCloseLooklive = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseLooklive == null) {
        break missingId;
      }

      id = R.id.rv_gift_user_looklive;
      RecyclerView rvGiftUserLooklive = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftUserLooklive == null) {
        break missingId;
      }

      id = R.id.rv_chat_looklive;
      RecyclerView rvChatLooklive = ViewBindings.findChildViewById(rootView, id);
      if (rvChatLooklive == null) {
        break missingId;
      }

      // Runs only when all five lookups returned views.
      return new ActivityLookliveBinding((FrameLayout) rootView, tvNameLooklive, tvLookNumLooklive, ivCloseLooklive, rvGiftUserLooklive, rvChatLooklive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
