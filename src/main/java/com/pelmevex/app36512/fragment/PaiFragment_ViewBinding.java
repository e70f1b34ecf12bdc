/*
 * Wires every view of the pai home layout into the fields of a PaiFragment, then clears them
 * again. The constructor looks up each view by id in the inflated source and assigns it to the
 * matching target field. unbind later sets the same fields back to null. The two calls must run in
 * that order and only once each: the constructor must come before any field is read, and a second
 * unbind throws.
 */
package com.pelmevex.app36512.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app36512.wedgit.CircleIndicator;
import com.pelmevex.app36512.wedgit.CyclePaiViewPager;
import com.pelmevex.app36512.wedgit.DoubleTapTextView;
import com.pelmevex.app36512.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app36512.wedgit.PaiViewPager;
import ru.noties.scrollable.ScrollableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app36512.R;

/**
 * Binds the pai home's views. unbind clears them and may run only once.
 */
public class PaiFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are being filled. It is non-null from construction until the first
   * unbind, and that null is how a repeated unbind is detected.
   */
  private PaiFragment target;

  /**
   * Each Butterknife lookup throws if the id is not found in source, or if the view is not of the
   * requested class. The quoted text names the field in that error message. So a layout missing
   * any of these ids fails here, at bind time, rather than later with a null field.
   */
  public PaiFragment_ViewBinding(PaiFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", PaiViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", PagerSlidingTabStrip.class);
    // findRequiredView returns a plain View with no cast, so tabHold, dividerBlock,
    // dividerRecommend and dividerTab can be any view type in the layout.
    target.tabHold = Utils.findRequiredView(source, R.id.tab_hold, "field 'tabHold'");
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.llHeaderContainer = Utils.findRequiredViewAsType(source, R.id.ll_header_container, "field 'llHeaderContainer'", LinearLayout.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.imv_pai = Utils.findRequiredViewAsType(source, R.id.imv_pai, "field 'imv_pai'", SimpleDraweeView.class);
    target.tvPai = Utils.findRequiredViewAsType(source, R.id.tvPai, "field 'tvPai'", DoubleTapTextView.class);
    target.paifragment_tool_bar = Utils.findRequiredViewAsType(source, R.id.paifragment_tool_bar, "field 'paifragment_tool_bar'", Toolbar.class);
    target.slRoot = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'slRoot'", ScrollableLayout.class);
    target.llBlock = Utils.findRequiredViewAsType(source, R.id.ll_block, "field 'llBlock'", LinearLayout.class);
    target.llRecommendTopic = Utils.findRequiredViewAsType(source, R.id.ll_recommend_topic, "field 'llRecommendTopic'", LinearLayout.class);
    target.dividerBlock = Utils.findRequiredView(source, R.id.divider_block, "field 'dividerBlock'");
    target.dividerRecommend = Utils.findRequiredView(source, R.id.divider_recommend, "field 'dividerRecommend'");
    target.dividerTab = Utils.findRequiredView(source, R.id.divider_tab, "field 'dividerTab'");
    // Each field is filled from the id written in the call, not from the field's name, so renaming
    // a field or an id means changing both places.
    target.rlRecommendTopicTop = Utils.findRequiredViewAsType(source, R.id.divider_topic, "field 'rlRecommendTopicTop'", RelativeLayout.class);
    target.rlDayHotTop = Utils.findRequiredViewAsType(source, R.id.divider_hot, "field 'rlDayHotTop'", RelativeLayout.class);
    target.llRecommendHot = Utils.findRequiredViewAsType(source, R.id.ll_recommend_hot, "field 'llRecommendHot'", LinearLayout.class);
    target.cycleViewPager = Utils.findRequiredViewAsType(source, R.id.cycle_vp, "field 'cycleViewPager'", CyclePaiViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.rlBlockFriend = Utils.findRequiredViewAsType(source, R.id.rl_block_friend, "field 'rlBlockFriend'", RelativeLayout.class);
    target.rlBlockTalent = Utils.findRequiredViewAsType(source, R.id.rl_block_talent, "field 'rlBlockTalent'", RelativeLayout.class);
    target.rl_block_meet = Utils.findRequiredViewAsType(source, R.id.rl_block_meet, "field 'rl_block_meet'", RelativeLayout.class);
    target.rlBlockTopic = Utils.findRequiredViewAsType(source, R.id.rl_block_topic, "field 'rlBlockTopic'", RelativeLayout.class);
    target.rlUpload = Utils.findRequiredViewAsType(source, R.id.rl_upload, "field 'rlUpload'", RelativeLayout.class);
    target.tvUploadSize = Utils.findRequiredViewAsType(source, R.id.tv_upload_size, "field 'tvUploadSize'", TextView.class);
    target.rlBlockNearby = Utils.findRequiredViewAsType(source, R.id.rl_block_nearby, "field 'rlBlockNearby'", RelativeLayout.class);
    target.sdv_icon_pai = Utils.findRequiredViewAsType(source, R.id.sdv_icon_pai, "field 'sdv_icon_pai'", SimpleDraweeView.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.imvRedPoint = Utils.findRequiredViewAsType(source, R.id.imvRedPoint, "field 'imvRedPoint'", ImageView.class);
  }

  /**
   * Releases every bound view so the fragment stops holding views from a layout it has finished
   * with.
   */
  @Override
  public void unbind() {
    // The target is read into a local and this.target is cleared before the fields are reset. Any
    // later call then finds null and throws instead of clearing twice.
    PaiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order and set as they were bound. A field added to the
    // constructor must also be added here, or it keeps its old view.
    target.viewPager = null;
    target.tabLayout = null;
    target.tabHold = null;
    target.rvTopic = null;
    target.rvHot = null;
    target.llHeaderContainer = null;
    target.llHeader = null;
    target.swipeRefreshLayout = null;
    target.imv_pai = null;
    target.tvPai = null;
    target.paifragment_tool_bar = null;
    target.slRoot = null;
    target.llBlock = null;
    target.llRecommendTopic = null;
    target.dividerBlock = null;
    target.dividerRecommend = null;
    target.dividerTab = null;
    target.rlRecommendTopicTop = null;
    target.rlDayHotTop = null;
    target.llRecommendHot = null;
    target.cycleViewPager = null;
    target.indicator = null;
    target.rlBlockFriend = null;
    target.rlBlockTalent = null;
    target.rl_block_meet = null;
    target.rlBlockTopic = null;
    target.rlUpload = null;
    target.tvUploadSize = null;
    target.rlBlockNearby = null;
    target.sdv_icon_pai = null;
    target.rlAd = null;
    target.imvRedPoint = null;
  }
}
