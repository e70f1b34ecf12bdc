/*
 * Binds PaiDetailImageFragment's view fields to the image post layout and routes eight taps to the
 * fragment's onClick. The constructor looks up each id in source and stores typed views on target.
 * For tappable views it also keeps the raw view in a view_ field so unbind can remove the listener
 * later. unbind nulls target first, then every field and listener, so a second call throws. It
 * must run after the layout is inflated, and since every tap arrives at the single onClick, that
 * method must tell the views apart by their ids.
 */
package com.pelmevex.app36512.fragment.pai;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.pelmevex.app36512.wedgit.PostAwardTip;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app36512.R;

/**
 * Binds the views of the pai image post page (fragment_pai_detail_image) and its taps. unbind
 * clears them and may run only once.
 */
public class PaiDetailImageFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The click listeners capture the final constructor parameter, not this
   * field, so nulling this field alone would not release the fragment; unbind therefore also
   * clears each listener.
   */
  private PaiDetailImageFragment target;

  /**
   * One field per clicked view, held only so unbind can detach its listener. These hold the raw
   * views, separate from the typed fields on target.
   */
  private View view_pai_comment;
  private View view_ll_write_comment;
  private View view_rl_pai_detail_like;
  private View view_rl_share;
  private View view_btn_finish;
  private View view_pai_share;
  private View view_rl_share_old;
  private View view_btn_finish_old;

  public PaiDetailImageFragment_ViewBinding(final PaiDetailImageFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has another class, naming the quoted
    // field, so a layout mismatch fails at bind time.
    target.pai_image_share = Utils.findRequiredViewAsType(source, R.id.pai_image_share, "field 'pai_image_share'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pai_share_num = Utils.findRequiredViewAsType(source, R.id.pai_share_num, "field 'pai_share_num'", TextView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    // Field and id names differ here: rv_content is filled from the id recyclerView, and linBottom
    // from lin_poi_detail_bottom.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv_content'", RecyclerView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_poi_detail_bottom, "field 'linBottom'", LinearLayout.class);
    target.imvComment = Utils.findRequiredViewAsType(source, R.id.imv_comment, "field 'imvComment'", ImageView.class);
    target.paiCommentNum = Utils.findRequiredViewAsType(source, R.id.pai_comment_num, "field 'paiCommentNum'", TextView.class);
    target.imvRedPacket = Utils.findRequiredViewAsType(source, R.id.imv_red_packet, "field 'imvRedPacket'", ImageView.class);
    target.rlRedPacket = Utils.findRequiredViewAsType(source, R.id.rl_red_packet, "field 'rlRedPacket'", RelativeLayout.class);
    target.imvLike = Utils.findRequiredViewAsType(source, R.id.imv_like, "field 'imvLike'", ImageView.class);
    target.paiZanNum = Utils.findRequiredViewAsType(source, R.id.pai_zan_num, "field 'paiZanNum'", TextView.class);
    target.imvShareNew = Utils.findRequiredViewAsType(source, R.id.imv_share_new, "field 'imvShareNew'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar_old = Utils.findRequiredViewAsType(source, R.id.toolbar_old, "field 'toolbar_old'", Toolbar.class);
    target.share_tip = Utils.findRequiredViewAsType(source, R.id.share_tip, "field 'share_tip'", PostAwardTip.class);
    // Bound as a plain View with no cast, so any view type works at this id.
    target.v_status_bar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'v_status_bar'");
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_publish_status = Utils.findRequiredViewAsType(source, R.id.tv_publish_status, "field 'tv_publish_status'", TextView.class);
    // Stores the ViewStub itself, not whatever it later inflates into.
    target.vb_transparent = Utils.findRequiredViewAsType(source, R.id.vb_transparent, "field 'vb_transparent'", ViewStub.class);
    // A tappable view is found once, then cast for the field and kept raw for the listener. The
    // message names both the field and onClick, so a missing id points at both bindings.
    view = Utils.findRequiredView(source, R.id.pai_comment, "field 'paiComment' and method 'onClick'");
    target.paiComment = Utils.castView(view, R.id.pai_comment, "field 'paiComment'", RelativeLayout.class);
    view_pai_comment = view;
    // The debouncing listener ignores repeat taps that arrive before the first has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_write_comment, "field 'll_write_comment' and method 'onClick'");
    target.ll_write_comment = Utils.castView(view, R.id.ll_write_comment, "field 'll_write_comment'", LinearLayout.class);
    view_ll_write_comment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pai_detail_like, "field 'rlPaiDetailLike' and method 'onClick'");
    target.rlPaiDetailLike = Utils.castView(view, R.id.rl_pai_detail_like, "field 'rlPaiDetailLike'", RelativeLayout.class);
    view_rl_pai_detail_like = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onClick'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    view_rl_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_finish and btn_finish_old both reach the same onClick, as do rl_share, pai_share and
    // rl_share_old, so onClick decides by the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", RelativeLayout.class);
    view_btn_finish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pai_share, "field 'relativeShare' and method 'onClick'");
    target.relativeShare = Utils.castView(view, R.id.pai_share, "field 'relativeShare'", RelativeLayout.class);
    view_pai_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_old, "field 'rlShareOld' and method 'onClick'");
    target.rlShareOld = Utils.castView(view, R.id.rl_share_old, "field 'rlShareOld'", RelativeLayout.class);
    view_rl_share_old = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only: no field on target receives this view, so it lives only in
    // view_btn_finish_old.
    view = Utils.findRequiredView(source, R.id.btn_finish_old, "method 'onClick'");
    view_btn_finish_old = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Keeps a local copy, so the fragment's fields can still be nulled after this.target is
    // cleared.
    PaiDetailImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, including the seven tappable ones. Adding a binding
    // means adding its clear here too.
    target.ll_write_comment = null;
    target.paiComment = null;
    target.btnFinish = null;
    target.pai_image_share = null;
    target.toolbar = null;
    target.pai_share_num = null;
    target.swiperefreshlayout = null;
    target.rv_content = null;
    target.linBottom = null;
    target.imvComment = null;
    target.paiCommentNum = null;
    target.imvRedPacket = null;
    target.rlRedPacket = null;
    target.imvLike = null;
    target.paiZanNum = null;
    target.rlPaiDetailLike = null;
    target.relativeShare = null;
    target.imvShareNew = null;
    target.tvTitle = null;
    target.rlShare = null;
    target.rlShareOld = null;
    target.toolbar_old = null;
    target.share_tip = null;
    target.v_status_bar = null;
    target.tv_tips = null;
    target.tv_publish_status = null;
    target.vb_transparent = null;

    // Removing each listener drops the reference the views hold to the fragment through the
    // captured target. The constructor sets every view_ field, so none is null on a first unbind.
    view_pai_comment.setOnClickListener(null);
    view_pai_comment = null;
    view_ll_write_comment.setOnClickListener(null);
    view_ll_write_comment = null;
    view_rl_pai_detail_like.setOnClickListener(null);
    view_rl_pai_detail_like = null;
    view_rl_share.setOnClickListener(null);
    view_rl_share = null;
    view_btn_finish.setOnClickListener(null);
    view_btn_finish = null;
    view_pai_share.setOnClickListener(null);
    view_pai_share = null;
    view_rl_share_old.setOnClickListener(null);
    view_rl_share_old = null;
    view_btn_finish_old.setOnClickListener(null);
    view_btn_finish_old = null;
  }
}
