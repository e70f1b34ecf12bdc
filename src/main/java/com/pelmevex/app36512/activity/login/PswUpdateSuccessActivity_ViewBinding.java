/*
 * Sets PswUpdateSuccessActivity's close area and confirm button from a given root view and clears
 * them on unbind. No click listeners are attached here, so unbind has nothing else to detach.
 */
package com.pelmevex.app36512.activity.login;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.wedgit.button.VariableStateButton;

/**
 * Binder for the close area and the confirm button of PswUpdateSuccessActivity. Both lookups are
 * required, so a layout missing either id throws during binding.
 */
public class PswUpdateSuccessActivity_ViewBinding implements Unbinder {
  private PswUpdateSuccessActivity target;

  /**
   * source is the root searched for both ids.
   */
  public PswUpdateSuccessActivity_ViewBinding(PswUpdateSuccessActivity target, View source) {
    this.target = target;

    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", VariableStateButton.class);
  }

  @Override
  public void unbind() {
    PswUpdateSuccessActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFinish = null;
    target.btnConfirm = null;
  }
}
