/*
 * Holds the views of activity_coupon_detail, found once by bind and kept in final fields so the
 * coupon screen reaches them without further lookups. inflate builds the layout and passes it to
 * bind. bind walks the required ids in a fixed order and either returns a filled binding or
 * throws, naming the first id it could not find. The layout must hold both the image variant and
 * the no-image variant, since every view is required.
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

/**
 * Binding for activity_coupon_detail: the user's coupon with its QR code, in a layout with the
 * coupon image on top and one without.
 */
public final class ActivityCouponDetailBinding implements ViewBinding {
  /**
   * Public here, and the same object getRoot returns; bind casts the inflated root to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView backCouponDetail;

  /**
   * This field and the next two form the no-image store row; bind requires them just as it
   * requires the image views declared after them.
   */
  @NonNull
  public final LinearLayout llStoreNoimgCouponDetail;

  @NonNull
  public final ImageView iconNoimgCouponDetail;

  @NonNull
  public final TextView tvStoreNameNoimgCouponDetail;

  @NonNull
  public final RelativeLayout rlTopCouponDetail;

  @NonNull
  public final ImageView ivCouponDetail;

  @NonNull
  public final LinearLayout storeCouponDetail;

  @NonNull
  public final ImageView iconCouponDetail;

  @NonNull
  public final TextView tvStoreNameCouponDetail;

  @NonNull
  public final TextView tvNameCouponDetail;

  @NonNull
  public final TextView tvRemarkCouponDetail;

  @NonNull
  public final LinearLayout llBodyCouponDetail;

  @NonNull
  public final TextView tvNameNoimgCouponDetail;

  @NonNull
  public final TextView tvRemarkNoimgCouponDetail;

  @NonNull
  public final ImageView ivQrCouponDetail;

  @NonNull
  public final View statusLayerCouponDetail;

  @NonNull
  public final ImageView ivStatusCouponDetail;

  @NonNull
  public final TextView tvExpireCouponDetail;

  @NonNull
  public final LinearLayout storeDescCouponDetail;

  @NonNull
  public final TextView tvStoreDescCouponDetail;

  @NonNull
  public final LinearLayout descCouponDetail;

  @NonNull
  public final TextView tvDescCouponDetail;

  /**
   * Public, but bind is the only caller shown. Nothing is checked here, so a direct caller must
   * pass non-null views in the declared order.
   */
  public ActivityCouponDetailBinding(@NonNull LinearLayout root,
      @NonNull ImageView backCouponDetail, @NonNull LinearLayout llStoreNoimgCouponDetail,
      @NonNull ImageView iconNoimgCouponDetail, @NonNull TextView tvStoreNameNoimgCouponDetail,
      @NonNull RelativeLayout rlTopCouponDetail, @NonNull ImageView ivCouponDetail,
      @NonNull LinearLayout storeCouponDetail, @NonNull ImageView iconCouponDetail,
      @NonNull TextView tvStoreNameCouponDetail, @NonNull TextView tvNameCouponDetail,
      @NonNull TextView tvRemarkCouponDetail, @NonNull LinearLayout llBodyCouponDetail,
      @NonNull TextView tvNameNoimgCouponDetail, @NonNull TextView tvRemarkNoimgCouponDetail,
      @NonNull ImageView ivQrCouponDetail, @NonNull View statusLayerCouponDetail,
      @NonNull ImageView ivStatusCouponDetail, @NonNull TextView tvExpireCouponDetail,
      @NonNull LinearLayout storeDescCouponDetail, @NonNull TextView tvStoreDescCouponDetail,
      @NonNull LinearLayout descCouponDetail, @NonNull TextView tvDescCouponDetail) {
    this.root = root;
    this.backCouponDetail = backCouponDetail;
    this.llStoreNoimgCouponDetail = llStoreNoimgCouponDetail;
    this.iconNoimgCouponDetail = iconNoimgCouponDetail;
    this.tvStoreNameNoimgCouponDetail = tvStoreNameNoimgCouponDetail;
    this.rlTopCouponDetail = rlTopCouponDetail;
    this.ivCouponDetail = ivCouponDetail;
    this.storeCouponDetail = storeCouponDetail;
    this.iconCouponDetail = iconCouponDetail;
    this.tvStoreNameCouponDetail = tvStoreNameCouponDetail;
    this.tvNameCouponDetail = tvNameCouponDetail;
    this.tvRemarkCouponDetail = tvRemarkCouponDetail;
    this.llBodyCouponDetail = llBodyCouponDetail;
    this.tvNameNoimgCouponDetail = tvNameNoimgCouponDetail;
    this.tvRemarkNoimgCouponDetail = tvRemarkNoimgCouponDetail;
    this.ivQrCouponDetail = ivQrCouponDetail;
    this.statusLayerCouponDetail = statusLayerCouponDetail;
    this.ivStatusCouponDetail = ivStatusCouponDetail;
    this.tvExpireCouponDetail = tvExpireCouponDetail;
    this.storeDescCouponDetail = storeDescCouponDetail;
    this.tvStoreDescCouponDetail = tvStoreDescCouponDetail;
    this.descCouponDetail = descCouponDetail;
    this.tvDescCouponDetail = tvDescCouponDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the root are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout parameters; attachment happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_coupon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCouponDetailBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, for the error message
    int id;
    // Each lookup stores its id before searching, and a miss breaks out of the block; the code
    // after the block then reports that id. The order below is therefore the order in which
    // missing views are reported, and only the first miss is named.
    missingId: {
      id = R.id.back_coupon_detail;
      // findChildViewById searches rootView's children and their descendants, not rootView itself.
      // If rootView is not a ViewGroup, every lookup returns null, and back_coupon_detail is the
      // id reported.
      ImageView backCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (backCouponDetail == null) {
        break missingId;
      }

      // The no-image store row is looked up from here through tv_store_name_noimg, and it is
      // required just like the image views.
      id = R.id.ll_store_noimg_coupon_detail;
      LinearLayout llStoreNoimgCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (llStoreNoimgCouponDetail == null) {
        break missingId;
      }

      id = R.id.icon_noimg_coupon_detail;
      ImageView iconNoimgCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (iconNoimgCouponDetail == null) {
        break missingId;
      }

      id = R.id.tv_store_name_noimg_coupon_detail;
      TextView tvStoreNameNoimgCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreNameNoimgCouponDetail == null) {
        break missingId;
      }

      id = R.id.rl_top_coupon_detail;
      RelativeLayout rlTopCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlTopCouponDetail == null) {
        break missingId;
      }

      id = R.id.iv_coupon_detail;
      ImageView ivCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponDetail == null) {
        break missingId;
      }

      id = R.id.store_coupon_detail;
      LinearLayout storeCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (storeCouponDetail == null) {
        break missingId;
      }

      id = R.id.icon_coupon_detail;
      ImageView iconCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (iconCouponDetail == null) {
        break missingId;
      }

      id = R.id.tv_store_name_coupon_detail;
      TextView tvStoreNameCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreNameCouponDetail == null) {
        break missingId;
      }

      id = R.id.tv_name_coupon_detail;
      TextView tvNameCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCouponDetail == null) {
        break missingId;
      }

      id = R.id.tv_remark_coupon_detail;
      TextView tvRemarkCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkCouponDetail == null) {
        break missingId;
      }

      // ll_body and the views after it are looked up the same way; if a layout change removes any
      // of them, bind throws at that step.
      id = R.id.ll_body_coupon_detail;
      LinearLayout llBodyCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (llBodyCouponDetail == null) {
        break missingId;
      }

      id = R.id.tv_name_noimg_coupon_detail;
      TextView tvNameNoimgCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNameNoimgCouponDetail == null) {
        break missingId;
      }

      id = R.id.tv_remark_noimg_coupon_detail;
      TextView tvRemarkNoimgCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkNoimgCouponDetail == null) {
        break missingId;
      }

      id = R.id.iv_qr_coupon_detail;
      ImageView ivQrCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCouponDetail == null) {
        break missingId;
      }

      // Declared as plain View, so a view of any type with this id passes. A typed lookup that
      // finds a view of another type fails at the assignment with ClassCastException, not with the
      // missing-view error.
      id = R.id.status_layer_coupon_detail;
      View statusLayerCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (statusLayerCouponDetail == null) {
        break missingId;
      }

      id = R.id.iv_status_coupon_detail;
      ImageView ivStatusCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusCouponDetail == null) {
        break missingId;
      }

      id = R.id.tv_expire_coupon_detail;
      TextView tvExpireCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireCouponDetail == null) {
        break missingId;
      }

      id = R.id.store_desc_coupon_detail;
      LinearLayout storeDescCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (storeDescCouponDetail == null) {
        break missingId;
      }

      id = R.id.tv_store_desc_coupon_detail;
      TextView tvStoreDescCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDescCouponDetail == null) {
        break missingId;
      }

      id = R.id.desc_coupon_detail;
      LinearLayout descCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (descCouponDetail == null) {
        break missingId;
      }

      // The last required view; reaching the return means all 22 were found.
      id = R.id.tv_desc_coupon_detail;
      TextView tvDescCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDescCouponDetail == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, after every lookup has succeeded.
      return new ActivityCouponDetailBinding((LinearLayout) rootView, backCouponDetail,
          llStoreNoimgCouponDetail, iconNoimgCouponDetail, tvStoreNameNoimgCouponDetail,
          rlTopCouponDetail, ivCouponDetail, storeCouponDetail, iconCouponDetail,
          tvStoreNameCouponDetail, tvNameCouponDetail, tvRemarkCouponDetail, llBodyCouponDetail,
          tvNameNoimgCouponDetail, tvRemarkNoimgCouponDetail, ivQrCouponDetail,
          statusLayerCouponDetail, ivStatusCouponDetail, tvExpireCouponDetail,
          storeDescCouponDetail, tvStoreDescCouponDetail, descCouponDetail, tvDescCouponDetail);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_expire_coupon_detail
    // is reported as "Missing required view with ID: <package>:id/tv_expire_coupon_detail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
