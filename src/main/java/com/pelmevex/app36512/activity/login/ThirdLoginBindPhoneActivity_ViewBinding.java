/*
 * Connects ThirdLoginBindPhoneActivity's fields to its views: the country row, the phone field,
 * the picture-code and SMS-code fields, the dividers and the tip. It sends clicks on the
 * bind-account link, the next button, the country name, the get-message link, the service and
 * privacy links and the privacy tick to the activity's onClick(View). Every lookup is required, so
 * a missing id or a view of the wrong class throws IllegalStateException during binding. The
 * clickable views are also kept here because unbind removes their listeners after it has nulled
 * the activity's fields.
 */
package com.pelmevex.app36512.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.wedgit.WarningView;
import com.qianfanyun.base.wedgit.button.VariableStateButton;

/**
 * Binds ThirdLoginBindPhoneActivity's views and routes the clicks of its @OnClick list; keeps the clicked views so
 * that unbind can detach them.
 */
public class ThirdLoginBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and that null makes a second unbind throw instead of clearing twice.
   */
  private ThirdLoginBindPhoneActivity target;

  /**
   * These view_ fields hold the clickable views separately from the activity's fields, so unbind
   * can still reach them after it has cleared the activity.
   */
  private View view_tv_bind_account;

  private View view_btn_next;

  private View view_tv_country_name;

  private View view_tv_get_message;

  private View view_tv_service;

  private View view_tv_privacy;

  private View view_iv_select_privacy_login;

  public ThirdLoginBindPhoneActivity_ViewBinding(ThirdLoginBindPhoneActivity target) {
    // Searches the whole window through its decor view, so this constructor must come after
    // setContentView or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdLoginBindPhoneActivity_ViewBinding(final ThirdLoginBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one step, which fails if the id is
    // absent or the class differs.
    target.warningView = Utils.findRequiredViewAsType(source, R.id.warningview, "field 'warningView'", WarningView.class);
    // Here rl_finish is only a field. Unlike the register binding, it gets no click listener from
    // this class.
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.rlCountry = Utils.findRequiredViewAsType(source, R.id.rl_country, "field 'rlCountry'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.imv_check = Utils.findRequiredViewAsType(source, R.id.imv_check, "field 'imv_check'", ImageView.class);
    // The picture code and the SMS code are two separate edit texts, bound to etCheck and
    // etChecksms respectively.
    target.etCheck = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'etCheck'", EditText.class);
    target.etChecksms = Utils.findRequiredViewAsType(source, R.id.et_check_sms, "field 'etChecksms'", EditText.class);
    target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
    target.tvSmsCode = Utils.findRequiredViewAsType(source, R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.countryDivider = Utils.findRequiredViewAsType(source, R.id.country_divider, "field 'countryDivider'", View.class);
    target.v_check_divider = Utils.findRequiredViewAsType(source, R.id.v_check_divider, "field 'v_check_divider'", View.class);
    target.v_phone_divider = Utils.findRequiredViewAsType(source, R.id.v_phone_divider, "field 'v_phone_divider'", View.class);
    target.v_sms_divider = Utils.findRequiredViewAsType(source, R.id.v_sms_divider, "field 'v_sms_divider'", View.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // Clickable views are found first and cast afterwards, so the plain View can be stored for
    // unbind while the typed view goes to the activity.
    view = Utils.findRequiredView(source, R.id.tv_bind_account, "field 'tvBindAccount' and method 'onClick'");
    target.tvBindAccount = Utils.castView(view, R.id.tv_bind_account, "field 'tvBindAccount'", TextView.class);
    view_tv_bind_account = view;
    // The debouncing listener drops any click, on this or another debounced view, that arrives
    // before the main thread has run again after the last one. A double tap on next or get-message
    // therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", VariableStateButton.class);
    view_btn_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_name, "field 'tvCountryName' and method 'onClick'");
    target.tvCountryName = Utils.castView(view, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
    view_tv_country_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_message, "field 'tvGetMessage' and method 'onClick'");
    target.tvGetMessage = Utils.castView(view, R.id.tv_get_message, "field 'tvGetMessage'", TextView.class);
    view_tv_get_message = view;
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
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    view_tv_privacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The privacy tick's id ends in _login while the field is iv_privacy. The layout this screen
    // inflates must contain that id.
    view = Utils.findRequiredView(source, R.id.iv_select_privacy_login, "field 'iv_privacy' and method 'onClick'");
    target.iv_privacy = Utils.castView(view, R.id.iv_select_privacy_login, "field 'iv_privacy'", ImageView.class);
    view_iv_select_privacy_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThirdLoginBindPhoneActivity target = this.target;
    // A repeated unbind stops here, before any field is touched, because target was already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.warningView = null;
    target.tvBindAccount = null;
    target.rlFinish = null;
    target.rlCountry = null;
    target.tvCountryName = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.imv_check = null;
    target.etCheck = null;
    target.etChecksms = null;
    target.rl_check = null;
    target.tvSmsCode = null;
    target.tvGetMessage = null;
    target.btnNext = null;
    target.tvPrivacy = null;
    target.tvService = null;
    target.tvRead = null;
    target.countryDivider = null;
    target.v_check_divider = null;
    target.v_phone_divider = null;
    target.v_sms_divider = null;
    target.tv_tip = null;
    target.iv_privacy = null;

    // Clearing the listeners keeps a late click from reaching onClick on an activity whose view
    // fields are now null.
    view_tv_bind_account.setOnClickListener(null);
    view_tv_bind_account = null;
    view_btn_next.setOnClickListener(null);
    view_btn_next = null;
    view_tv_country_name.setOnClickListener(null);
    view_tv_country_name = null;
    view_tv_get_message.setOnClickListener(null);
    view_tv_get_message = null;
    view_tv_service.setOnClickListener(null);
    view_tv_service = null;
    view_tv_privacy.setOnClickListener(null);
    view_tv_privacy = null;
    view_iv_select_privacy_login.setOnClickListener(null);
    view_iv_select_privacy_login = null;
  }
}
