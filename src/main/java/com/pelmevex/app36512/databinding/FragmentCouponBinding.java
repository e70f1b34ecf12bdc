/*
 * Holds typed references to the views of the fragment_coupon tree: two lists, a refresh container,
 * a select-all row, a delete bar and four text actions. inflate inflates the layout and passes it
 * to bind, and bind is the only caller of the private constructor. bind checks ten ids in a fixed
 * order and stops at the first missing one. Every view is required, so a layout missing any of
 * them cannot be bound at all.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app36512.R;

/**
 * Binding for fragment_coupon: the order chips, the coupon list, the history and manage links, and
 * the delete bar of the edit mode.
 */
public final class FragmentCouponBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutSelectAll;

  /**
   * rvCoupon and rvMenu are two separate lists; each needs its own adapter and layout manager set
   * by the caller.
   */
  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final RecyclerView rvMenu;

  /**
   * Bound as its own field so callers can drive its refreshing state directly.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvManage;

  /**
   * Private, so no instance exists that skipped a lookup.
   */
  private FragmentCouponBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelectAll,
      @NonNull LinearLayout layoutDelete,
      @NonNull LinearLayout layoutSelectAll,
      @NonNull RecyclerView rvCoupon,
      @NonNull RecyclerView rvMenu,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvCancel,
      @NonNull TextView tvDelete,
      @NonNull TextView tvHistory,
      @NonNull TextView tvManage) {
    this.rootView = rootView;
    this.ivSelectAll = ivSelectAll;
    this.layoutDelete = layoutDelete;
    this.layoutSelectAll = layoutSelectAll;
    this.rvCoupon = rvCoupon;
    this.rvMenu = rvMenu;
    this.swipeRefresh = swipeRefresh;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvHistory = tvHistory;
    this.tvManage = tvManage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the top view gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; with attachToParent true it must be non-null
    // because the view is added to it by hand.
    View root = inflater.inflate(R.layout.fragment_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      // The lookup order follows the ids, so iv_select_all is reported first when several views
      // are missing.
      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      LinearLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_select_all;
      LinearLayout layoutSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAll == null) {
        break missingId;
      }

      id = R.id.rv_coupon;
      RecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupon == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      // The lookup only searches under rootView, so this view must sit under the root for the
      // lookup to find it.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_manage;
      TextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      // The cast needs the top view to be a LinearLayout, or it throws ClassCastException.
      return new FragmentCouponBinding((LinearLayout) rootView, ivSelectAll, layoutDelete, layoutSelectAll, rvCoupon, rvMenu, swipeRefresh, tvCancel, tvDelete, tvHistory, tvManage);
    }
    // Turns the int id into its resource name, so a missing tv_manage gives a message ending in
    // id/tv_manage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
