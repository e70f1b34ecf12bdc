/*
 * Binds the activity_pairsuccess tree: two images, three text views and a LinearLayout, llReturn,
 * under a LinearLayout root. inflate creates the tree and passes it to bind, which looks up the
 * six ids in order. bind constructs the binding only when all six are present and names the first
 * missing id in the thrown exception. The fields are final and public, so the binding is a fixed
 * view holder for one tree.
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
 * Binding for activity_pairsuccess: a new match: both avatars, the text, chat and close.
 */
public final class ActivityPairsuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * A LinearLayout rather than an image or button, so the lookup in bind fails with
   * ClassCastException if ll_return is put on a view of another type.
   */
  @NonNull
  public final LinearLayout llReturn;

  @NonNull
  public final ImageView ivMyPairsuccess;

  @NonNull
  public final ImageView ivOtherPairsuccess;

  @NonNull
  public final TextView tvPairSuccess;

  @NonNull
  public final TextView tvChat;

  /**
   * Bound from the id tv_colse; bind looks up that id, not the field name, so the two must stay in
   * step with the layout.
   */
  @NonNull
  public final TextView tvColse;

  public ActivityPairsuccessBinding(@NonNull LinearLayout root, @NonNull LinearLayout llReturn, @NonNull ImageView ivMyPairsuccess, @NonNull ImageView ivOtherPairsuccess, @NonNull TextView tvPairSuccess, @NonNull TextView tvChat, @NonNull TextView tvColse) {
    this.root = root;
    this.llReturn = llReturn;
    this.ivMyPairsuccess = ivMyPairsuccess;
    this.ivOtherPairsuccess = ivOtherPairsuccess;
    this.tvPairSuccess = tvPairSuccess;
    this.tvChat = tvChat;
    this.tvColse = tvColse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPairsuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairsuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself; parent must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_pairsuccess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairsuccessBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, for the error message
    int id;
    // A missing view breaks to the throw with its id still in id. If iv_other_pairsuccess is
    // absent, tv_pair_success, tv_chat and tv_colse are never looked up.
    missingId: {
      id = R.id.ll_return;
      LinearLayout llReturn = ViewBindings.findChildViewById(rootView, id);
      if (llReturn == null) {
        break missingId;
      }

      id = R.id.iv_my_pairsuccess;
      ImageView ivMyPairsuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivMyPairsuccess == null) {
        break missingId;
      }

      id = R.id.iv_other_pairsuccess;
      ImageView ivOtherPairsuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherPairsuccess == null) {
        break missingId;
      }

      id = R.id.tv_pair_success;
      TextView tvPairSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvPairSuccess == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_colse;
      TextView tvColse = ViewBindings.findChildViewById(rootView, id);
      if (tvColse == null) {
        break missingId;
      }

      // Reached only once all six children exist; the root must be a LinearLayout for the cast.
      return new ActivityPairsuccessBinding((LinearLayout) rootView, llReturn, ivMyPairsuccess, ivOtherPairsuccess, tvPairSuccess, tvChat, tvColse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
