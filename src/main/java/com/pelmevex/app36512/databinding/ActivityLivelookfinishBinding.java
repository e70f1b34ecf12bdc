/*
 * Collects the eleven views of the activity_livelookfinish tree into final fields so calling code
 * can reach them directly. inflate always produces the view first and hands it to bind. bind looks
 * up the ten children in declaration order and builds the binding only when every one exists. The
 * constructor just stores what it receives, and getRoot returns the same LinearLayout that bind
 * was given, so the binding and that tree share a lifetime.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app36512.R;

/**
 * Binding for activity_livelookfinish: the viewer's page when a live has ended.
 */
public final class ActivityLivelookfinishBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View topSpace;

  @NonNull
  public final ImageView ivBackLivelookfinish;

  @NonNull
  public final ImageView ivAvatarLivelookfinish;

  @NonNull
  public final TextView tvUsernameLivelookfinish;

  @NonNull
  public final TextView tvLooknumLivelookfinish;

  @NonNull
  public final Button btnFollowLivelookfinish;

  @NonNull
  public final Button btnUserLivelookfinish;

  /**
   * A LinearLayout, not a Button: the view under btn_go_reservetlist must have this type or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnGoReservetlist;

  @NonNull
  public final TextView tvReplayListLivelookfinish;

  @NonNull
  public final Button btnBackLivelookfinish;

  public ActivityLivelookfinishBinding(@NonNull LinearLayout root, @NonNull View topSpace, @NonNull ImageView ivBackLivelookfinish, @NonNull ImageView ivAvatarLivelookfinish, @NonNull TextView tvUsernameLivelookfinish, @NonNull TextView tvLooknumLivelookfinish, @NonNull Button btnFollowLivelookfinish, @NonNull Button btnUserLivelookfinish, @NonNull LinearLayout btnGoReservetlist, @NonNull TextView tvReplayListLivelookfinish, @NonNull Button btnBackLivelookfinish) {
    this.root = root;
    this.topSpace = topSpace;
    this.ivBackLivelookfinish = ivBackLivelookfinish;
    this.ivAvatarLivelookfinish = ivAvatarLivelookfinish;
    this.tvUsernameLivelookfinish = tvUsernameLivelookfinish;
    this.tvLooknumLivelookfinish = tvLooknumLivelookfinish;
    this.btnFollowLivelookfinish = btnFollowLivelookfinish;
    this.btnUserLivelookfinish = btnUserLivelookfinish;
    this.btnGoReservetlist = btnGoReservetlist;
    this.tvReplayListLivelookfinish = tvReplayListLivelookfinish;
    this.btnBackLivelookfinish = btnBackLivelookfinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLivelookfinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivelookfinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attachment
    // happens separately below, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_livelookfinish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivelookfinishBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, for the error message
    int id;
    // Lookups run in declaration order, so when several views are missing the exception reports
    // the earliest. With both btn_user_livelookfinish and tv_replay_list_livelookfinish absent,
    // control breaks out at btn_user_livelookfinish and the message names only it.
    missingId: {
      id = R.id.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.iv_back_livelookfinish;
      ImageView ivBackLivelookfinish = ViewBindings.findChildViewById(rootView, id);
      if (ivBackLivelookfinish == null) {
        break missingId;
      }

      id = R.id.iv_avatar_livelookfinish;
      ImageView ivAvatarLivelookfinish = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarLivelookfinish == null) {
        break missingId;
      }

      id = R.id.tv_username_livelookfinish;
      TextView tvUsernameLivelookfinish = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameLivelookfinish == null) {
        break missingId;
      }

      id = R.id.tv_looknum_livelookfinish;
      TextView tvLooknumLivelookfinish = ViewBindings.findChildViewById(rootView, id);
      if (tvLooknumLivelookfinish == null) {
        break missingId;
      }

      id = R.id.btn_follow_livelookfinish;
      Button btnFollowLivelookfinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowLivelookfinish == null) {
        break missingId;
      }

      id = R.id.btn_user_livelookfinish;
      Button btnUserLivelookfinish = ViewBindings.findChildViewById(rootView, id);
      if (btnUserLivelookfinish == null) {
        break missingId;
      }

      id = R.id.btn_go_reservetlist;
      LinearLayout btnGoReservetlist = ViewBindings.findChildViewById(rootView, id);
      if (btnGoReservetlist == null) {
        break missingId;
      }

      id = R.id.tv_replay_list_livelookfinish;
      TextView tvReplayListLivelookfinish = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayListLivelookfinish == null) {
        break missingId;
      }

      id = R.id.btn_back_livelookfinish;
      Button btnBackLivelookfinish = ViewBindings.findChildViewById(rootView, id);
      if (btnBackLivelookfinish == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast assumes the layout's top element is a
      // LinearLayout.
      return new ActivityLivelookfinishBinding((LinearLayout) rootView, topSpace, ivBackLivelookfinish, ivAvatarLivelookfinish, tvUsernameLivelookfinish, tvLooknumLivelookfinish, btnFollowLivelookfinish, btnUserLivelookfinish, btnGoReservetlist, tvReplayListLivelookfinish, btnBackLivelookfinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers need no try block and the failure surfaces
    // at the bind or inflate call site.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
