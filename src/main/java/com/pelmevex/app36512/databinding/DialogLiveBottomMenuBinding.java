/*
 * Holds typed references to the rows of the dialog_live_bottom_menu tree. The tree comes either
 * from inflate, which always ends in bind, or from a caller passing one to bind directly. bind
 * checks twenty views in a fixed order and stops at the first missing one. Most rows are bound as
 * a container plus a text and an icon, so callers can change the label and icon separately while
 * handling taps on the container. The constructor is public, so code can also build an instance
 * from views it found itself, and then no check runs.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app36512.R;

/**
 * Binding for dialog_live_bottom_menu: the anchor's menu sheet.
 */
public final class DialogLiveBottomMenuBinding implements ViewBinding {
  /**
   * bind always fills this with the top view cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The splash row is bound three ways: container, label and icon, each its own field.
   */
  @NonNull
  public final LinearLayout llSplashBottomMenu;

  @NonNull
  public final TextView tvSplashBottomMenu;

  @NonNull
  public final ImageView ivSplashBottomMenu;

  /**
   * The switch camera row binds a container and a text but no icon, so any icon inside it is not
   * reachable through this class.
   */
  @NonNull
  public final LinearLayout llSwitchCameraBottomMenu;

  @NonNull
  public final TextView tvSwitchCameraBottomMenu;

  /**
   * The container is named ScreenLiveCamera while its text and icon are named ScreenLive; both
   * belong to the same row only by their ids in the layout.
   */
  @NonNull
  public final LinearLayout llScreenLiveCameraBottomMenu;

  @NonNull
  public final TextView tvScreenLiveBottomMenu;

  @NonNull
  public final ImageView ivScreenLiveBottomMenu;

  /**
   * The mirror, voice and filter rows follow the same container, text and icon pattern as the
   * splash row.
   */
  @NonNull
  public final LinearLayout llMirrorLiveCameraBottomMenu;

  @NonNull
  public final TextView tvMirrorLiveBottomMenu;

  @NonNull
  public final ImageView ivMirrorLiveBottomMenu;

  @NonNull
  public final LinearLayout llVoiceCameraBottomMenu;

  @NonNull
  public final TextView tvVoiceBottomMenu;

  @NonNull
  public final ImageView ivVoiceBottomMenu;

  @NonNull
  public final LinearLayout llFilterCameraBottomMenu;

  @NonNull
  public final TextView tvFilterBottomMenu;

  @NonNull
  public final ImageView ivFilterBottomMenu;

  /**
   * llFengmianBottomMenu and llScreenBottomMenu bind only their containers; nothing inside them
   * has a field here.
   */
  @NonNull
  public final LinearLayout llFengmianBottomMenu;

  @NonNull
  public final LinearLayout llScreenBottomMenu;

  /**
   * Parameters follow field order, and many neighbours share a type, so two swapped arguments
   * compile and silently bind the wrong view; bind passes them in matching order.
   */
  public DialogLiveBottomMenuBinding(@NonNull LinearLayout root, @NonNull LinearLayout llSplashBottomMenu, @NonNull TextView tvSplashBottomMenu, @NonNull ImageView ivSplashBottomMenu, @NonNull LinearLayout llSwitchCameraBottomMenu, @NonNull TextView tvSwitchCameraBottomMenu, @NonNull LinearLayout llScreenLiveCameraBottomMenu, @NonNull TextView tvScreenLiveBottomMenu, @NonNull ImageView ivScreenLiveBottomMenu, @NonNull LinearLayout llMirrorLiveCameraBottomMenu, @NonNull TextView tvMirrorLiveBottomMenu, @NonNull ImageView ivMirrorLiveBottomMenu, @NonNull LinearLayout llVoiceCameraBottomMenu, @NonNull TextView tvVoiceBottomMenu, @NonNull ImageView ivVoiceBottomMenu, @NonNull LinearLayout llFilterCameraBottomMenu, @NonNull TextView tvFilterBottomMenu, @NonNull ImageView ivFilterBottomMenu, @NonNull LinearLayout llFengmianBottomMenu, @NonNull LinearLayout llScreenBottomMenu) {
    this.root = root;
    this.llSplashBottomMenu = llSplashBottomMenu;
    this.tvSplashBottomMenu = tvSplashBottomMenu;
    this.ivSplashBottomMenu = ivSplashBottomMenu;
    this.llSwitchCameraBottomMenu = llSwitchCameraBottomMenu;
    this.tvSwitchCameraBottomMenu = tvSwitchCameraBottomMenu;
    this.llScreenLiveCameraBottomMenu = llScreenLiveCameraBottomMenu;
    this.tvScreenLiveBottomMenu = tvScreenLiveBottomMenu;
    this.ivScreenLiveBottomMenu = ivScreenLiveBottomMenu;
    this.llMirrorLiveCameraBottomMenu = llMirrorLiveCameraBottomMenu;
    this.tvMirrorLiveBottomMenu = tvMirrorLiveBottomMenu;
    this.ivMirrorLiveBottomMenu = ivMirrorLiveBottomMenu;
    this.llVoiceCameraBottomMenu = llVoiceCameraBottomMenu;
    this.tvVoiceBottomMenu = tvVoiceBottomMenu;
    this.ivVoiceBottomMenu = ivVoiceBottomMenu;
    this.llFilterCameraBottomMenu = llFilterCameraBottomMenu;
    this.tvFilterBottomMenu = tvFilterBottomMenu;
    this.ivFilterBottomMenu = ivFilterBottomMenu;
    this.llFengmianBottomMenu = llFengmianBottomMenu;
    this.llScreenBottomMenu = llScreenBottomMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLiveBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the top view gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows the parent's layout params; the view is
    // added by hand next, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_live_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveBottomMenuBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, for the error message
    int id;
    missingId: {
      // Lookups run row by row in the order of the fields, so the first missing view in that order
      // is the one reported.
      id = R.id.ll_splash_bottom_menu;
      LinearLayout llSplashBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llSplashBottomMenu == null) {
        break missingId;
      }

      id = R.id.tv_splash_bottom_menu;
      TextView tvSplashBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashBottomMenu == null) {
        break missingId;
      }

      id = R.id.iv_splash_bottom_menu;
      ImageView ivSplashBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashBottomMenu == null) {
        break missingId;
      }

      // For the switch camera row only the container and text ids are required.
      id = R.id.ll_switch_camera_bottom_menu;
      LinearLayout llSwitchCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.tv_switch_camera_bottom_menu;
      TextView tvSwitchCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_screen_live_camera_bottom_menu;
      LinearLayout llScreenLiveCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llScreenLiveCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.tv_screen_live_bottom_menu;
      TextView tvScreenLiveBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenLiveBottomMenu == null) {
        break missingId;
      }

      id = R.id.iv_screen_live_bottom_menu;
      ImageView ivScreenLiveBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenLiveBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_mirror_live_camera_bottom_menu;
      LinearLayout llMirrorLiveCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMirrorLiveCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.tv_mirror_live_bottom_menu;
      TextView tvMirrorLiveBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMirrorLiveBottomMenu == null) {
        break missingId;
      }

      id = R.id.iv_mirror_live_bottom_menu;
      ImageView ivMirrorLiveBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMirrorLiveBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_voice_camera_bottom_menu;
      LinearLayout llVoiceCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.tv_voice_bottom_menu;
      TextView tvVoiceBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceBottomMenu == null) {
        break missingId;
      }

      id = R.id.iv_voice_bottom_menu;
      ImageView ivVoiceBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_filter_camera_bottom_menu;
      LinearLayout llFilterCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llFilterCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.tv_filter_bottom_menu;
      TextView tvFilterBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterBottomMenu == null) {
        break missingId;
      }

      id = R.id.iv_filter_bottom_menu;
      ImageView ivFilterBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterBottomMenu == null) {
        break missingId;
      }

      // The last two ids are checked for presence and class only, since no inner views are bound
      // for them.
      id = R.id.ll_fengmian_bottom_menu;
      LinearLayout llFengmianBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llFengmianBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_screen_bottom_menu;
      LinearLayout llScreenBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llScreenBottomMenu == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the cast needs the top view to be a
      // LinearLayout.
      return new DialogLiveBottomMenuBinding((LinearLayout) rootView, llSplashBottomMenu, tvSplashBottomMenu, ivSplashBottomMenu, llSwitchCameraBottomMenu, tvSwitchCameraBottomMenu, llScreenLiveCameraBottomMenu, tvScreenLiveBottomMenu, ivScreenLiveBottomMenu, llMirrorLiveCameraBottomMenu, tvMirrorLiveBottomMenu, ivMirrorLiveBottomMenu, llVoiceCameraBottomMenu, tvVoiceBottomMenu, ivVoiceBottomMenu, llFilterCameraBottomMenu, tvFilterBottomMenu, ivFilterBottomMenu, llFengmianBottomMenu, llScreenBottomMenu);
    }
    // getResourceName gives the full resource name, so a missing ll_screen_bottom_menu gives a
    // message ending in id/ll_screen_bottom_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
