/*
 * Connects ThirdLoginFillUserInfoActivity's fields to its views: the username field, the gender
 * icons and labels, a divider and the service row. It routes clicks on the next button, the
 * bind-account link, the close row, the privacy tick and the service link to the activity's
 * onClick(View). All lookups are required and throw IllegalStateException on a missing id or a
 * wrong class. The clickable views are kept here as well, since unbind removes their listeners
 * after nulling the activity's fields.
 */
package com.pelmevex.app36512.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.wedgit.ClearableEditText;
import com.qianfanyun.base.wedgit.button.VariableStateButton;

/**
 * Binds ThirdLoginFillUserInfoActivity's views and routes the clicks of its @OnClick list; keeps the clicked views so
 * that unbind can detach them.
 */
public class ThirdLoginFillUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. That null makes a repeated unbind throw.
   */
  private ThirdLoginFillUserInfoActivity target;

  private View view_btn_next;

  private View view_tv_bind_account;

  private View view_rl_finish;

  private View view_iv_privacy_userinfo;

  private View view_tv_service;

  public ThirdLoginFillUserInfoActivity_ViewBinding(ThirdLoginFillUserInfoActivity target) {
    // Looks ids up across the whole window through the decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdLoginFillUserInfoActivity_ViewBinding(final ThirdLoginFillUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUsernameEditText'", ClearableEditText.class);
    // The gender icons and labels are bound as fields only. This binding sets no click listener on
    // them, unlike the register binding, where each one calls onClick.
    target.icon_regist_male = Utils.findRequiredViewAsType(source, R.id.icon_regist_male, "field 'icon_regist_male'", ImageView.class);
    target.icon_regist_female = Utils.findRequiredViewAsType(source, R.id.icon_regist_female, "field 'icon_regist_female'", ImageView.class);
    // icon_regist_baomi and tv_baomi_label use ids without the _userinfo suffix that the register
    // screen's ids carry.
    target.icon_regist_baomi = Utils.findRequiredViewAsType(source, R.id.icon_regist_baomi, "field 'icon_regist_baomi'", ImageView.class);
    target.tv_male_label = Utils.findRequiredViewAsType(source, R.id.tv_male_label, "field 'tv_male_label'", TextView.class);
    target.tv_female_label = Utils.findRequiredViewAsType(source, R.id.tv_female_label, "field 'tv_female_label'", TextView.class);
    target.tv_baomi_label = Utils.findRequiredViewAsType(source, R.id.tv_baomi_label, "field 'tv_baomi_label'", TextView.class);
    target.v_username_divider = Utils.findRequiredViewAsType(source, R.id.v_username_divider, "field 'v_username_divider'", View.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    // Clickable views are found and then cast so the plain View can be kept for unbind. The
    // debouncing listener drops a click that arrives before the main thread runs again, so a
    // double tap on next reaches onClick once.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", VariableStateButton.class);
    view_btn_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_account, "field 'tvBindAccount' and method 'onClick'");
    target.tvBindAccount = Utils.castView(view, R.id.tv_bind_account, "field 'tvBindAccount'", TextView.class);
    view_tv_bind_account = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_finish has a click handler but no activity field, so view_rl_finish is its only reference
    // in this binding.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    view_rl_finish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_privacy_userinfo, "field 'iv_isselect_privacy' and method 'onClick'");
    target.iv_isselect_privacy = Utils.castView(view, R.id.iv_privacy_userinfo, "field 'iv_isselect_privacy'", ImageView.class);
    view_iv_privacy_userinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    view_tv_service = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThirdLoginFillUserInfoActivity target = this.target;
    // Fails before touching any field if bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsernameEditText = null;
    target.icon_regist_male = null;
    target.icon_regist_female = null;
    target.icon_regist_baomi = null;
    target.tv_male_label = null;
    target.tv_female_label = null;
    target.tv_baomi_label = null;
    target.v_username_divider = null;
    target.btn_next = null;
    target.tvBindAccount = null;
    target.iv_isselect_privacy = null;
    target.llService = null;
    target.tvService = null;

    // Detaching the listeners keeps a late click from calling onClick once the activity's view
    // fields are null.
    view_btn_next.setOnClickListener(null);
    view_btn_next = null;
    view_tv_bind_account.setOnClickListener(null);
    view_tv_bind_account = null;
    view_rl_finish.setOnClickListener(null);
    view_rl_finish = null;
    view_iv_privacy_userinfo.setOnClickListener(null);
    view_iv_privacy_userinfo = null;
    view_tv_service.setOnClickListener(null);
    view_tv_service = null;
  }
}
