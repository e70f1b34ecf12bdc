/*
 * Connects PersonHomeActivity's layout to its fields and sends clicks on six views to the
 * activity's onClick. Each view is looked up by id under a source view. A missing view or a class
 * mismatch throws, with the quoted text naming the field. The views that take clicks are also kept
 * here so unbind can remove their listeners. unbind may run only once, and it leaves every bound
 * field on the activity null.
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
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;

/**
 * Binder for PersonHomeActivity (activity_company): every field is required, and the six
 * clickable views of the @OnClick list call onClick.
 */
public class PersonHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind clears it, and a second unbind throws because it finds this
   * field null.
   */
  private PersonHomeActivity target;

  /**
   * Each View field from here on keeps one clickable view, held only so unbind can detach its
   * listener.
   */
  private View btCareTopView;

  private View ivActiveCompanyView;

  private View ivSayhiCompanyView;

  private View ivGiftCompanyView;

  private View rlShareView;

  /**
   * rl_finish has no activity field, so this is the only reference to it outside the view tree.
   */
  private View rlFinishView;

  /**
   * Uses the window's decor view as the source, so ids are searched across the whole window. The
   * content view must already be set, or the required lookups throw.
   */
  @UiThread
  public PersonHomeActivity_ViewBinding(PersonHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonHomeActivity_ViewBinding(final PersonHomeActivity target, View source) {
    this.target = target;

    View view;
    target.rv_header = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rv_header'", RecyclerView.class);
    target.icon_arrow_left = Utils.findRequiredViewAsType(source, R.id.icon_arrow_left, "field 'icon_arrow_left'", ImageView.class);
    target.icon_more = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'icon_more'", ImageView.class);
    // Several field names differ from their ids: tabs becomes mPagerSlidingTabStrip, space_company
    // becomes topSpace, and iv_avatar becomes ivTopAvatar; viewpager and view_active_company
    // follow below.
    target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mPagerSlidingTabStrip'", QFSlidingTabLayout.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.topSpace = Utils.findRequiredViewAsType(source, R.id.space_company, "field 'topSpace'", View.class);
    target.ivTopAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivTopAvatar'", ImageView.class);
    // findRequiredView checks that the view exists, and castView then checks that it is a
    // VariableStateButton before it is stored as btTopFollow.
    view = Utils.findRequiredView(source, R.id.bt_care_top, "field 'btTopFollow' and method 'onClick'");
    target.btTopFollow = Utils.castView(view, R.id.bt_care_top, "field 'btTopFollow'", VariableStateButton.class);
    btCareTopView = view;
    // A debouncing listener: a click that arrives before the reset from the previous click has run
    // on the main thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_title is bound as a LinearLayout even though its id starts with rl_; the layout must use
    // a matching class.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", LinearLayout.class);
    target.tv_title_username = Utils.findRequiredViewAsType(source, R.id.tv_title_username, "field 'tv_title_username'", TextView.class);
    target.tv_title_bakname = Utils.findRequiredViewAsType(source, R.id.tv_title_bakname, "field 'tv_title_bakname'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.iv_black_msg = Utils.findRequiredViewAsType(source, R.id.iv_black_msg, "field 'iv_black_msg'", ImageView.class);
    target.tv_black_msg = Utils.findRequiredViewAsType(source, R.id.tv_black_msg, "field 'tv_black_msg'", TextView.class);
    target.ll_blacklist = Utils.findRequiredViewAsType(source, R.id.ll_blacklist, "field 'll_blacklist'", LinearLayout.class);
    target.divider_bottom = Utils.findRequiredViewAsType(source, R.id.divider_bottom, "field 'divider_bottom'", View.class);
    target.activeView = Utils.findRequiredViewAsType(source, R.id.view_active_company, "field 'activeView'", LinearLayout.class);
    // iv_active_company, iv_sayhi_company and iv_gift_company are each cast to RImageView and also
    // forward clicks to onClick.
    view = Utils.findRequiredView(source, R.id.iv_active_company, "field 'ivActive' and method 'onClick'");
    target.ivActive = Utils.castView(view, R.id.iv_active_company, "field 'ivActive'", RImageView.class);
    ivActiveCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sayhi_company, "field 'ivSayhi' and method 'onClick'");
    target.ivSayhi = Utils.castView(view, R.id.iv_sayhi_company, "field 'ivSayhi'", RImageView.class);
    ivSayhiCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift_company, "field 'ivGift' and method 'onClick'");
    target.ivGift = Utils.castView(view, R.id.iv_gift_company, "field 'ivGift'", RImageView.class);
    ivGiftCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_share is both an activity field and a click source. onClick tells it apart from the
    // others by the id of v.
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'onClick'");
    target.rl_share = Utils.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // cl_root and fl_shop_container are plain lookups with no click handling.
    target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", RelativeLayout.class);
    target.flShopContainer = Utils.findRequiredViewAsType(source, R.id.fl_shop_container, "field 'flShopContainer'", FrameLayout.class);
    // rl_finish is bound for its click only, so its text names just the method.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    rlFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonHomeActivity target = this.target;
    // Throws on a second call, because this.target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity, including btTopFollow, ivActive, ivSayhi, ivGift and
    // rl_share, which were bound through castView.
    target.rv_header = null;
    target.icon_arrow_left = null;
    target.icon_more = null;
    target.mPagerSlidingTabStrip = null;
    target.scrollableLayout = null;
    target.topSpace = null;
    target.ivTopAvatar = null;
    target.btTopFollow = null;
    target.rl_title = null;
    target.tv_title_username = null;
    target.tv_title_bakname = null;
    target.mViewPager = null;
    target.iv_black_msg = null;
    target.tv_black_msg = null;
    target.ll_blacklist = null;
    target.divider_bottom = null;
    target.activeView = null;
    target.ivActive = null;
    target.ivSayhi = null;
    target.ivGift = null;
    target.rl_share = null;
    target.cl_root = null;
    target.flShopContainer = null;

    // Removing each listener drops the activity reference it captured, and then the binder's
    // reference to the view is cleared as well.
    btCareTopView.setOnClickListener(null);
    btCareTopView = null;
    ivActiveCompanyView.setOnClickListener(null);
    ivActiveCompanyView = null;
    ivSayhiCompanyView.setOnClickListener(null);
    ivSayhiCompanyView = null;
    ivGiftCompanyView.setOnClickListener(null);
    ivGiftCompanyView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlFinishView.setOnClickListener(null);
    rlFinishView = null;
  }
}
