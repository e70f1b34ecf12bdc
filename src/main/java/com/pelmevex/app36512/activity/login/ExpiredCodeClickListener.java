/*
 * Handles the confirm button of the expired-code dialog that RegisterCallback shows for ret 10004.
 * It closes the dialog, posts a LoginSuccessEvent on the application bus, then finishes the
 * fill-info activity held by that callback.
 */
package com.pelmevex.app36512.activity.login;

import android.view.View;

import com.pelmevex.app36512.MyApplication;

import dialog.TipDialog;

import event.LoginSuccessEvent;

public class ExpiredCodeClickListener implements View.OnClickListener {
    public final RegisterCallback registerCallback;

    public final TipDialog dialog;

    public ExpiredCodeClickListener(RegisterCallback registerCallback, TipDialog dialog) {
        this.registerCallback = registerCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        MyApplication.getBus().post(new LoginSuccessEvent());
        registerCallback.activity.finish();
    }
}
