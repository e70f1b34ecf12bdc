/*
 * Holds typed references to the ten required views of the dialog_ccb_white_confirm tree, and its
 * only constructor is private, so instances exist only after every view has been found. The
 * inflate overloads inflate the layout and pass it to bind. bind checks the ids one by one and
 * stops at the first one that is absent. The two buttons are typed VariableStateButton, so a view
 * with those ids must be assignable to that class.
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
import com.qianfanyun.base.wedgit.button.VariableStateButton;

/**
 * Binding for dialog_ccb_white_confirm: the partner authorization sheet with its privacy tick and agreement link.
 */
public final class DialogCcbWhiteConfirmBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, unlike the public view fields below.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VariableStateButton btnCancel;

  @NonNull
  public final VariableStateButton btnOk;

  @NonNull
  public final ImageView imvAvatar;

  @NonNull
  public final ImageView imvPrivacy;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvH5Name;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so bind is the only way in and a half-filled binding cannot be built from outside.
   */
  private DialogCcbWhiteConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull VariableStateButton btnCancel,
      @NonNull VariableStateButton btnOk,
      @NonNull ImageView imvAvatar,
      @NonNull ImageView imvPrivacy,
      @NonNull TextView tvAgreement,
      @NonNull TextView tvDes,
      @NonNull TextView tvH5Name,
      @NonNull TextView tvPhone,
      @NonNull TextView tvTitle,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.imvAvatar = imvAvatar;
    this.imvPrivacy = imvPrivacy;
    this.tvAgreement = tvAgreement;
    this.tvDes = tvDes;
    this.tvH5Name = tvH5Name;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCcbWhiteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCcbWhiteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached by hand next, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ccb_white_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCcbWhiteConfirmBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, for the error message
    int id;
    missingId: {
      // Lookups run in field order, and the first gap ends the search, so if both btn_ok and
      // tv_phone are absent only btn_ok is reported.
      id = R.id.btn_cancel;
      // findChildViewById is generic, so a view of the wrong class under this id fails with
      // ClassCastException at this assignment rather than with the missing-view error.
      VariableStateButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      VariableStateButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.imv_avatar;
      ImageView imvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imvAvatar == null) {
        break missingId;
      }

      id = R.id.imv_privacy;
      ImageView imvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (imvPrivacy == null) {
        break missingId;
      }

      // tv_agreement and imv_privacy are required here, so a layout without them fails at bind
      // even if the rest of the sheet is present.
      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_h5_name;
      TextView tvH5Name = ViewBindings.findChildViewById(rootView, id);
      if (tvH5Name == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new DialogCcbWhiteConfirmBinding((LinearLayout) rootView, btnCancel, btnOk, imvAvatar, imvPrivacy, tvAgreement, tvDes, tvH5Name, tvPhone, tvTitle, tvUserName);
    }
    // Converts the numeric id to its resource name so the exception names the layout entry rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
