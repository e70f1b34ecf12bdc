/*
 * Connects a LoginWxFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each required view by id and assigns it to the matching fragment field. For
 * the privacy link, the privacy icon and the finish area, it also installs a debouncing click
 * listener that forwards to the fragment's onClick. Those three views are kept in fields so unbind
 * can remove their listeners. unbind nulls both the fragment's view fields and its own references,
 * and it can succeed only once.
 */
package com.pelmevex.app36512.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.wedgit.button.VariableStateButton;

public class LoginWxFragment_ViewBinding implements Unbinder {

  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public LoginWxFragment target;

  public View tvPrivacyView;

  public View ivPrivacyView;

  public View finishView;

  @UiThread
  public LoginWxFragment_ViewBinding(final LoginWxFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or the view has the wrong
    // type.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", VariableStateButton.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.tvLoginMore = Utils.findRequiredViewAsType(source, R.id.tv_login_more, "field 'tvLoginMore'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    tvPrivacyView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.givBg = Utils.findRequiredViewAsType(source, R.id.giv_bg, "field 'givBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_privacy_loginwx, "field 'iv_privacy' and method 'onClick'");
    target.iv_privacy = Utils.castView(view, R.id.iv_select_privacy_loginwx, "field 'iv_privacy'", ImageView.class);
    ivPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The finish area has no field on the fragment; only this listener holder is kept.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginWxFragment target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first marks the binding as released before the views are cleared.
    this.target = null;

    target.btnLogin = null;
    target.tvRead = null;
    target.tvLoginMore = null;
    target.tvService = null;
    target.tvPrivacy = null;
    target.givBg = null;
    target.iv_privacy = null;

    // Removing the listeners stops clicks on detached views from reaching the fragment's onClick.
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    ivPrivacyView.setOnClickListener(null);
    ivPrivacyView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
