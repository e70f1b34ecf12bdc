/*
 * Holds typed references to the views of the inflated activity_startlive tree so callers skip
 * repeated lookups. Both inflate overloads end in bind, which can also be handed a tree that is
 * already inflated. bind looks the required views up in a fixed order and wraps three included
 * sections in their own bindings. It fails on the first view it cannot find. The fields are final
 * and set once, so the binding matches only the tree it was built from and must be rebuilt if that
 * tree is replaced.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app36512.R;

/**
 * Binding for activity_startlive: the anchor's screen (start panel, live figures, music, menu and close).
 */
public final class ActivityStartliveBinding implements ViewBinding {
  /**
   * bind always fills this with the tree's top view cast to FrameLayout, and getRoot returns this
   * same object.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * A nested binding rather than a plain view, so its children are reached through its own fields.
   */
  @NonNull
  public final LayoutStartliveInfoBinding layoutLiveInfo;

  @NonNull
  public final LinearLayout layoutMusic;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivClose;

  /**
   * prepareOverlay and preparePanel are two separate instances of the same binding type, each
   * built from its own subtree, so their child fields never point at the same views.
   */
  @NonNull
  public final LayoutStartlivePrepareBinding prepareOverlay;

  @NonNull
  public final LayoutStartlivePrepareBinding preparePanel;

  /**
   * The constructor is public and checks nothing; only bind confirms that every view exists before
   * one is built.
   */
  public ActivityStartliveBinding(@NonNull FrameLayout root, @NonNull LayoutStartliveInfoBinding layoutLiveInfo, @NonNull LinearLayout layoutMusic, @NonNull ImageView ivMusic, @NonNull ImageView ivMenu, @NonNull ImageView ivClose, @NonNull LayoutStartlivePrepareBinding prepareOverlay, @NonNull LayoutStartlivePrepareBinding preparePanel) {
    this.root = root;
    this.layoutLiveInfo = layoutLiveInfo;
    this.layoutMusic = layoutMusic;
    this.ivMusic = ivMusic;
    this.ivMenu = ivMenu;
    this.ivClose = ivClose;
    this.prepareOverlay = prepareOverlay;
    this.preparePanel = preparePanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityStartliveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the top view gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; the next step adds it by hand, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_startlive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartliveBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, for the error message
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that lookup, so the
    // code after the block reports exactly the first missing view.
    missingId: {
      id = R.id.layout_live_info;
      // The search covers rootView's children and their descendants, so the view must sit under
      // the root.
      View layoutLiveInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveInfo == null) {
        break missingId;
      }
      // The nested bind does its own lookups and throws its own exception, so a failure here can
      // name an id that belongs to the included layout.
      LayoutStartliveInfoBinding binding_layoutLiveInfo = LayoutStartliveInfoBinding.bind(layoutLiveInfo);

      id = R.id.layout_music;
      LinearLayout layoutMusic = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusic == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The two prepare sections are looked up by different ids, which is what keeps the two
      // nested bindings apart.
      id = R.id.prepare_overlay;
      View prepareOverlay = ViewBindings.findChildViewById(rootView, id);
      if (prepareOverlay == null) {
        break missingId;
      }
      LayoutStartlivePrepareBinding binding_prepareOverlay = LayoutStartlivePrepareBinding.bind(prepareOverlay);

      id = R.id.prepare_panel;
      View preparePanel = ViewBindings.findChildViewById(rootView, id);
      if (preparePanel == null) {
        break missingId;
      }
      LayoutStartlivePrepareBinding binding_preparePanel = LayoutStartlivePrepareBinding.bind(preparePanel);

      // Throws ClassCastException instead of the missing-view error if the layout's top view is
      // not a FrameLayout.
      return new ActivityStartliveBinding((FrameLayout) rootView, binding_layoutLiveInfo, layoutMusic, ivMusic, ivMenu, ivClose, binding_prepareOverlay, binding_preparePanel);
    }
    // getResourceName turns the int id back into its full resource name, so a missing iv_close
    // gives a message ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
