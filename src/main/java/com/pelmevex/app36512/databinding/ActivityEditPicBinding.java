/*
 * Collects the twenty-two required views of activity_edit_pic, including the app's own
 * IMGColorGroup and IMGView, into final fields. inflate builds the layout and hands its root to
 * bind. bind looks up every id below the root in a fixed order and stops at the first one missing,
 * throwing with that view's name. Only a complete binding is ever built, because the constructor
 * is private. getRoot returns the RelativeLayout at the top of the tree.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.photo.editpic.core.IMGColorGroup;
import com.pelmevex.app36512.activity.photo.editpic.core.IMGView;

/**
 * Binding for activity_edit_pic: the picture editor with its top bar, the doodle, mosaic and crop panels and the bottom bar.
 */
public final class ActivityEditPicBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A separate id from llBottom, although both are LinearLayouts; each field holds the view found
   * under its own id.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView btnUndo;

  @NonNull
  public final LinearLayout clipLayout;

  /**
   * The app's own IMGColorGroup class. The view at color_group must be this class or a subclass,
   * or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final IMGColorGroup colorGroup;

  @NonNull
  public final LinearLayout doodleLayout;

  /**
   * Must be an IMGView or a subclass at img_view, for the same reason as colorGroup.
   */
  @NonNull
  public final IMGView imgView;

  @NonNull
  public final ImageView ivClubCancel;

  @NonNull
  public final ImageView ivClubFinish;

  @NonNull
  public final ImageView ivFinishActivty;

  @NonNull
  public final ImageView ivMskBack;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout mosaicLayout;

  @NonNull
  public final TextView tuya;

  @NonNull
  public final TextView tvClub;

  @NonNull
  public final TextView tvLastFinish;

  @NonNull
  public final TextView tvMask;

  /**
   * This is a LinearLayout despite the tv prefix, which matches the type bind looks it up as.
   */
  @NonNull
  public final LinearLayout tvMskBack;

  @NonNull
  public final TextView tvMskStyleOne;

  @NonNull
  public final TextView tvMskStyleTwo;

  @NonNull
  public final TextView tvOriginal;

  /**
   * Private, with twenty-three positional parameters, many of the same type. bind must pass them
   * in exactly this order, because a swap between two ImageViews or LinearLayouts would compile
   * but misassign the fields.
   */
  private ActivityEditPicBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLayout, @NonNull ImageView btnUndo, @NonNull LinearLayout clipLayout, @NonNull IMGColorGroup colorGroup, @NonNull LinearLayout doodleLayout, @NonNull IMGView imgView, @NonNull ImageView ivClubCancel, @NonNull ImageView ivClubFinish, @NonNull ImageView ivFinishActivty, @NonNull ImageView ivMskBack, @NonNull ImageView ivRotate, @NonNull LinearLayout llBottom, @NonNull LinearLayout llTop, @NonNull LinearLayout mosaicLayout, @NonNull TextView tuya, @NonNull TextView tvClub, @NonNull TextView tvLastFinish, @NonNull TextView tvMask, @NonNull LinearLayout tvMskBack, @NonNull TextView tvMskStyleOne, @NonNull TextView tvMskStyleTwo, @NonNull TextView tvOriginal) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnUndo = btnUndo;
    this.clipLayout = clipLayout;
    this.colorGroup = colorGroup;
    this.doodleLayout = doodleLayout;
    this.imgView = imgView;
    this.ivClubCancel = ivClubCancel;
    this.ivClubFinish = ivClubFinish;
    this.ivFinishActivty = ivFinishActivty;
    this.ivMskBack = ivMskBack;
    this.ivRotate = ivRotate;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.mosaicLayout = mosaicLayout;
    this.tuya = tuya;
    this.tvClub = tvClub;
    this.tvLastFinish = tvLastFinish;
    this.tvMask = tvMask;
    this.tvMskBack = tvMskBack;
    this.tvMskStyleOne = tvMskStyleOne;
    this.tvMskStyleTwo = tvMskStyleTwo;
    this.tvOriginal = tvOriginal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and gets no container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent without attaching gives LayoutParams suited to it. The manual addView keeps
    // the value passed to bind as the layout's own root.
    View root = inflater.inflate(R.layout.activity_edit_pic, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPicBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, for the error message
    int id;
    // Every lookup that returns null breaks out of this labeled block, so the remaining lookups
    // and the constructor are skipped.
    missingId: {
      // Lookups search only the views below rootView. If rootView is not a ViewGroup, this first
      // lookup fails and bottom_layout is reported.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      ImageView btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.clip_layout;
      LinearLayout clipLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipLayout == null) {
        break missingId;
      }

      id = R.id.color_group;
      IMGColorGroup colorGroup = ViewBindings.findChildViewById(rootView, id);
      if (colorGroup == null) {
        break missingId;
      }

      id = R.id.doodle_layout;
      LinearLayout doodleLayout = ViewBindings.findChildViewById(rootView, id);
      if (doodleLayout == null) {
        break missingId;
      }

      id = R.id.img_view;
      IMGView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.iv_club_cancel;
      ImageView ivClubCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivClubCancel == null) {
        break missingId;
      }

      id = R.id.iv_club_finish;
      ImageView ivClubFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivClubFinish == null) {
        break missingId;
      }

      id = R.id.iv_finish_activty;
      ImageView ivFinishActivty = ViewBindings.findChildViewById(rootView, id);
      if (ivFinishActivty == null) {
        break missingId;
      }

      id = R.id.iv_msk_back;
      ImageView ivMskBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMskBack == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      // R.id constants are shared across layouts, so ll_bottom also names views elsewhere; this
      // lookup searches only this tree.
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.mosaic_layout;
      LinearLayout mosaicLayout = ViewBindings.findChildViewById(rootView, id);
      if (mosaicLayout == null) {
        break missingId;
      }

      id = R.id.tuya;
      TextView tuya = ViewBindings.findChildViewById(rootView, id);
      if (tuya == null) {
        break missingId;
      }

      id = R.id.tv_club;
      TextView tvClub = ViewBindings.findChildViewById(rootView, id);
      if (tvClub == null) {
        break missingId;
      }

      id = R.id.tv_last_finish;
      TextView tvLastFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvLastFinish == null) {
        break missingId;
      }

      id = R.id.tv_mask;
      TextView tvMask = ViewBindings.findChildViewById(rootView, id);
      if (tvMask == null) {
        break missingId;
      }

      id = R.id.tv_msk_back;
      LinearLayout tvMskBack = ViewBindings.findChildViewById(rootView, id);
      if (tvMskBack == null) {
        break missingId;
      }

      id = R.id.tv_msk_style_one;
      TextView tvMskStyleOne = ViewBindings.findChildViewById(rootView, id);
      if (tvMskStyleOne == null) {
        break missingId;
      }

      id = R.id.tv_msk_style_two;
      TextView tvMskStyleTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvMskStyleTwo == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      // The order matches the private constructor's parameters. The cast requires the top view to
      // be a RelativeLayout.
      return new ActivityEditPicBinding((RelativeLayout) rootView, bottomLayout, btnUndo, clipLayout, colorGroup, doodleLayout, imgView, ivClubCancel, ivClubFinish, ivFinishActivty, ivMskBack, ivRotate, llBottom, llTop, mosaicLayout, tuya, tvClub, tvLastFinish, tvMask, tvMskBack, tvMskStyleOne, tvMskStyleTwo, tvOriginal);
    }
    // id still holds the lookup that failed. For example, if only tv_original is missing, all
    // twenty-one earlier lookups succeed and the message names tv_original.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
