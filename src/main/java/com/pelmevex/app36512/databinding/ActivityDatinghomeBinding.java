/*
 * Gives callers typed references to the views of the activity_datinghome layout, so they need no
 * lookups of their own. inflate builds the layout and hands its root to bind. bind looks up each
 * id once, in a fixed order, then passes the results to the constructor. The layout's top view
 * must be a FrameLayout, and every listed id must exist below it, or bind throws.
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
 * Binding for activity_datinghome: a member's dating home page: the page list, the fading title bar and the bottom bar (gift, say hi, chat).
 */
public final class ActivityDatinghomeBinding implements ViewBinding {
  /**
   * The layout's top view, kept as a public field and also returned by getRoot.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView btnGift;

  @NonNull
  public final TextView btnHi;

  @NonNull
  public final TextView btnChat;

  public ActivityDatinghomeBinding(@NonNull FrameLayout root, @NonNull RecyclerView recyclerView, @NonNull LinearLayout toolbar, @NonNull View statusBar, @NonNull ImageView btnBack, @NonNull TextView tvTitle, @NonNull LinearLayout llBottom, @NonNull TextView btnGift, @NonNull TextView btnHi, @NonNull TextView btnChat) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.statusBar = statusBar;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.llBottom = llBottom;
    this.btnGift = btnGift;
    this.btnHi = btnHi;
    this.btnChat = btnChat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDatinghomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatinghomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build LayoutParams that fit that
    // parent. Attaching is done by hand below, so bind always receives the layout's own root and
    // never the parent.
    View root = inflater.inflate(R.layout.activity_datinghome, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatinghomeBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, for the error message
    int id;
    // Any lookup that fails breaks out of this labeled block and skips the rest, so reaching the
    // return means every view was found.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.btn_gift;
      TextView btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.btn_hi;
      TextView btnHi = ViewBindings.findChildViewById(rootView, id);
      if (btnHi == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      TextView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      // The cast requires the top view to be a FrameLayout; any other type throws
      // ClassCastException here.
      return new ActivityDatinghomeBinding((FrameLayout) rootView, recyclerView, toolbar, statusBar, btnBack, tvTitle, llBottom, btnGift, btnHi, btnChat);
    }
    // This line is reached only through a break, so id is the first missing view. For example, if
    // btn_hi is absent, recyclerView through btn_gift are found, the btn_hi check breaks, and the
    // message names btn_hi even if btn_chat is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
