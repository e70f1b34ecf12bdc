/*
 * Binds the fifteen required views of activity_detail_coupon to public final fields. inflate
 * builds the layout and passes the root to bind. bind looks up each id below the root in a fixed
 * order and builds the binding only when all are present, otherwise it throws naming the first
 * missing id. The constructor is public, so a binding can also be built from views obtained some
 * other way.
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
 * Binding for activity_detail_coupon: a coupon's description card (store block over the body
 * block) and the use button.
 */
public final class ActivityDetailCouponBinding implements ViewBinding {
  /**
   * The layout's top view, exposed as a public field and also returned by getRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView backDetailCoupon;

  @NonNull
  public final TextView myCouponDetailCoupon;

  /**
   * A container. bind does not check that iconDetailCoupon or tvStoreNameDetailCoupon sit inside
   * it, only that each exists somewhere below the root.
   */
  @NonNull
  public final LinearLayout llStoreDetailCoupon;

  @NonNull
  public final ImageView iconDetailCoupon;

  @NonNull
  public final TextView tvStoreNameDetailCoupon;

  /**
   * Like llStoreDetailCoupon, this is checked only for presence, not for which views it contains.
   */
  @NonNull
  public final LinearLayout llConDetailCoupon;

  @NonNull
  public final TextView tvNameDetailCoupon;

  @NonNull
  public final TextView tvRemarkDetailCoupon;

  @NonNull
  public final TextView tvExpireDetailCoupon;

  /**
   * Each of these container and text pairs is looked up independently. Moving
   * tvStoreDescDetailCoupon out of this container leaves bind unaffected.
   */
  @NonNull
  public final LinearLayout storeDescDetailCoupon;

  @NonNull
  public final TextView tvStoreDescDetailCoupon;

  @NonNull
  public final LinearLayout descDetailCoupon;

  @NonNull
  public final TextView tvDescDetailCoupon;

  /**
   * Declared as TextView, so the layout may use a TextView or any subclass of it, such as Button,
   * at this id.
   */
  @NonNull
  public final TextView btUseDetailCoupon;

  public ActivityDetailCouponBinding(@NonNull LinearLayout root,
      @NonNull ImageView backDetailCoupon, @NonNull TextView myCouponDetailCoupon,
      @NonNull LinearLayout llStoreDetailCoupon, @NonNull ImageView iconDetailCoupon,
      @NonNull TextView tvStoreNameDetailCoupon, @NonNull LinearLayout llConDetailCoupon,
      @NonNull TextView tvNameDetailCoupon, @NonNull TextView tvRemarkDetailCoupon,
      @NonNull TextView tvExpireDetailCoupon, @NonNull LinearLayout storeDescDetailCoupon,
      @NonNull TextView tvStoreDescDetailCoupon, @NonNull LinearLayout descDetailCoupon,
      @NonNull TextView tvDescDetailCoupon, @NonNull TextView btUseDetailCoupon) {
    this.root = root;
    this.backDetailCoupon = backDetailCoupon;
    this.myCouponDetailCoupon = myCouponDetailCoupon;
    this.llStoreDetailCoupon = llStoreDetailCoupon;
    this.iconDetailCoupon = iconDetailCoupon;
    this.tvStoreNameDetailCoupon = tvStoreNameDetailCoupon;
    this.llConDetailCoupon = llConDetailCoupon;
    this.tvNameDetailCoupon = tvNameDetailCoupon;
    this.tvRemarkDetailCoupon = tvRemarkDetailCoupon;
    this.tvExpireDetailCoupon = tvExpireDetailCoupon;
    this.storeDescDetailCoupon = storeDescDetailCoupon;
    this.tvStoreDescDetailCoupon = tvStoreDescDetailCoupon;
    this.descDetailCoupon = descDetailCoupon;
    this.tvDescDetailCoupon = tvDescDetailCoupon;
    this.btUseDetailCoupon = btUseDetailCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDetailCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent without attaching produces LayoutParams for it. The root is added by hand
    // afterwards, so bind sees the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_detail_coupon, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailCouponBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, for the error message
    int id;
    // Each null result breaks out of this block, so the later lookups never run and the error path
    // sees the id that failed.
    missingId: {
      // Lookups search only below rootView. If rootView is not a ViewGroup, this first lookup
      // already returns null and back_detail_coupon is reported.
      id = R.id.back_detail_coupon;
      ImageView backDetailCoupon = ViewBindings.findChildViewById(rootView, id);
      if (backDetailCoupon == null) {
        break missingId;
      }

      id = R.id.my_coupon_detail_coupon;
      TextView myCouponDetailCoupon = ViewBindings.findChildViewById(rootView, id);
      if (myCouponDetailCoupon == null) {
        break missingId;
      }

      id = R.id.ll_store_detail_coupon;
      LinearLayout llStoreDetailCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llStoreDetailCoupon == null) {
        break missingId;
      }

      id = R.id.icon_detail_coupon;
      ImageView iconDetailCoupon = ViewBindings.findChildViewById(rootView, id);
      if (iconDetailCoupon == null) {
        break missingId;
      }

      id = R.id.tv_store_name_detail_coupon;
      TextView tvStoreNameDetailCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreNameDetailCoupon == null) {
        break missingId;
      }

      id = R.id.ll_con_detail_coupon;
      LinearLayout llConDetailCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llConDetailCoupon == null) {
        break missingId;
      }

      id = R.id.tv_name_detail_coupon;
      TextView tvNameDetailCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDetailCoupon == null) {
        break missingId;
      }

      id = R.id.tv_remark_detail_coupon;
      TextView tvRemarkDetailCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkDetailCoupon == null) {
        break missingId;
      }

      id = R.id.tv_expire_detail_coupon;
      TextView tvExpireDetailCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDetailCoupon == null) {
        break missingId;
      }

      id = R.id.store_desc_detail_coupon;
      LinearLayout storeDescDetailCoupon = ViewBindings.findChildViewById(rootView, id);
      if (storeDescDetailCoupon == null) {
        break missingId;
      }

      id = R.id.tv_store_desc_detail_coupon;
      TextView tvStoreDescDetailCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDescDetailCoupon == null) {
        break missingId;
      }

      id = R.id.desc_detail_coupon;
      LinearLayout descDetailCoupon = ViewBindings.findChildViewById(rootView, id);
      if (descDetailCoupon == null) {
        break missingId;
      }

      id = R.id.tv_desc_detail_coupon;
      TextView tvDescDetailCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvDescDetailCoupon == null) {
        break missingId;
      }

      id = R.id.bt_use_detail_coupon;
      TextView btUseDetailCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btUseDetailCoupon == null) {
        break missingId;
      }

      // Arguments are positional, and several share a type. Swapping two TextViews here would
      // still compile but would mix up the fields. The cast requires a LinearLayout root.
      return new ActivityDetailCouponBinding((LinearLayout) rootView, backDetailCoupon,
          myCouponDetailCoupon, llStoreDetailCoupon, iconDetailCoupon, tvStoreNameDetailCoupon,
          llConDetailCoupon, tvNameDetailCoupon, tvRemarkDetailCoupon, tvExpireDetailCoupon,
          storeDescDetailCoupon, tvStoreDescDetailCoupon, descDetailCoupon, tvDescDetailCoupon,
          btUseDetailCoupon);
    }
    // Reached only from a break. getResourceName turns the failing int id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
