/*
 * Binds the activity_newfriendmeet tree: a LinearLayout holding a back image, a close text, a
 * FrameLayout with a RecyclerView, and a LinearLayout with four text views. inflate builds the
 * tree, and bind resolves the nine children by id in declaration order, creating the binding only
 * when every one is present. The list and the empty-state views are bound together, so any
 * switching between them is left to code using the fields. The binding itself shows or hides
 * nothing.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app36512.R;

/**
 * Binding for activity_newfriendmeet: the meet cards: back and close, the card stack, and the empty screen (title, tip, its button and meet again).
 */
public final class ActivityNewfriendmeetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * An ImageView, while closeButton, actionButton and meetAgainButton are TextViews; the lookups
   * in bind require exactly these types.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView closeButton;

  /**
   * contentLayout and recyclerView are separate lookups, each searched from the root, so neither
   * depends on where the other sits in the tree.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final TextView emptyTip;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView meetAgainButton;

  /**
   * Stores each argument as given; callers other than bind must ensure every view is non-null and
   * belongs to the same tree.
   */
  public ActivityNewfriendmeetBinding(@NonNull LinearLayout root, @NonNull ImageView backButton, @NonNull TextView closeButton, @NonNull FrameLayout contentLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout emptyLayout, @NonNull TextView emptyTitle, @NonNull TextView emptyTip, @NonNull TextView actionButton, @NonNull TextView meetAgainButton) {
    this.root = root;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.emptyTitle = emptyTitle;
    this.emptyTip = emptyTip;
    this.actionButton = actionButton;
    this.meetAgainButton = meetAgainButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNewfriendmeetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewfriendmeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the layout root, not parent, is returned for bind to search;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_newfriendmeet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewfriendmeetBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, for the error message
    int id;
    // The first failed lookup breaks out here. With empty_title missing, id holds empty_title's
    // value at the throw, and empty_tip, action_button and meet_again_button are never searched.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.empty_tip;
      TextView emptyTip = ViewBindings.findChildViewById(rootView, id);
      if (emptyTip == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.meet_again_button;
      TextView meetAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (meetAgainButton == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; the cast assumes a LinearLayout top element.
      return new ActivityNewfriendmeetBinding((LinearLayout) rootView, backButton, closeButton, contentLayout, recyclerView, emptyLayout, emptyTitle, emptyTip, actionButton, meetAgainButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
