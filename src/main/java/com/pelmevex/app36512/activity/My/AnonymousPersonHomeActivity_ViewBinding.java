/*
 * Wires the views of an AnonymousPersonHomeActivity to its fields by id and routes clicks on
 * rl_share and rl_finish to the activity's onClick. Binding runs on the UI thread once the layout
 * is set. Every lookup is required, so a missing id or a view of another type fails at binding
 * time rather than later. unbind reverses it all, nulling the fields and the listeners, and may be
 * called only once.
 */
package com.pelmevex.app36512.activity.My;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.wedgit.PagerSlidingTabStrip;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;

/**
 * Binder for AnonymousPersonHomeActivity (activity_anonymous_person): every field is required, and
 * the two clickable views of the @OnClick list call onClick.
 */
public class AnonymousPersonHomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks a binding already undone.
   */
  private AnonymousPersonHomeActivity target;

  /**
   * Kept only so unbind can remove the share listener from the same view.
   */
  private View rlShareView;

  /**
   * The finish view, held only so unbind can remove its listener; the activity has no field for
   * it.
   */
  private View rlFinishView;

  @UiThread
  public AnonymousPersonHomeActivity_ViewBinding(AnonymousPersonHomeActivity target) {
    // Uses the window's decor view as the root to search, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnonymousPersonHomeActivity_ViewBinding(final AnonymousPersonHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description when the id is absent or the view isn't of
    // the given class.
    target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", RelativeLayout.class);
    target.divider_bottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'divider_bottom'");
    target.flShopContainer = Utils.findRequiredViewAsType(source, R.id.fl_shop_container, "field 'flShopContainer'", FrameLayout.class);
    target.icon_arrow_left = Utils.findRequiredViewAsType(source, R.id.icon_arrow_left, "field 'icon_arrow_left'", ImageView.class);
    target.icon_more = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'icon_more'", ImageView.class);
    target.iv_black_msg = Utils.findRequiredViewAsType(source, R.id.iv_black_msg, "field 'iv_black_msg'", ImageView.class);
    target.ll_blacklist = Utils.findRequiredViewAsType(source, R.id.ll_blacklist, "field 'll_blacklist'", LinearLayout.class);
    // The id decides the view, not the field name: ll_sayhi takes view_active_company and, further
    // down, topSpace takes space_company.
    target.ll_sayhi = Utils.findRequiredViewAsType(source, R.id.view_active_company, "field 'll_sayhi'", LinearLayout.class);
    target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // rl_share is looked up once and serves both as the field and as the click target.
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'onClick'");
    target.rl_share = Utils.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    rlShareView = view;
    // The debouncing listener hands a click to doClick and ignores further clicks until the main
    // thread has run past the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", LinearLayout.class);
    target.rv_header = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rv_header'", RecyclerView.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.topSpace = Utils.findRequiredView(source, R.id.space_company, "field 'topSpace'");
    target.tv_black_msg = Utils.findRequiredViewAsType(source, R.id.tv_black_msg, "field 'tv_black_msg'", TextView.class);
    target.tv_title_bakname = Utils.findRequiredViewAsType(source, R.id.tv_title_bakname, "field 'tv_title_bakname'", TextView.class);
    target.tv_title_username = Utils.findRequiredViewAsType(source, R.id.tv_title_username, "field 'tv_title_username'", TextView.class);
    // Only a click handler is bound here; no field holds this view.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    rlFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnonymousPersonHomeActivity target = this.target;
    // A second unbind throws, so it must be called once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer refers to the activity.
    this.target = null;

    target.cl_root = null;
    target.divider_bottom = null;
    target.flShopContainer = null;
    target.icon_arrow_left = null;
    target.icon_more = null;
    target.iv_black_msg = null;
    target.ll_blacklist = null;
    target.ll_sayhi = null;
    target.mPagerSlidingTabStrip = null;
    target.mViewPager = null;
    target.rl_share = null;
    target.rl_title = null;
    target.rv_header = null;
    target.scrollableLayout = null;
    target.topSpace = null;
    target.tv_black_msg = null;
    target.tv_title_bakname = null;
    target.tv_title_username = null;

    // Removing the listeners frees the views from the anonymous classes that hold the target.
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlFinishView.setOnClickListener(null);
    rlFinishView = null;
  }
}
