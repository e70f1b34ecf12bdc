/*
 * Builds the message and a button row once, in the constructor. showConfirm attaches fresh
 * listeners and shows the dialog, so each call replaces the previous onAgree and only the latest
 * one runs.
 */
package com.pelmevex.app36512.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks the user to agree to the service agreement and privacy policy; agreeing runs the action.
 */
public class PrivacyConfirmDialog extends Dialog {
    private final Button agree;
    private final Button disagree;

    public PrivacyConfirmDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(context);
        message.setText("请阅读并同意《用户服务协议》和《隐私政策》");
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        disagree = new Button(context);
        disagree.setText("不同意");
        agree = new Button(context);
        agree.setText("同意");
        // A LinearLayout is horizontal by default, so "不同意" sits to the left of "同意".
        buttons.addView(disagree);
        buttons.addView(agree);
        root.addView(buttons);
        setContentView(root);
    }

    /** Shows the request; "同意" closes it and runs onAgree, "不同意" only closes it. */
    public void showConfirm(Function0<Unit> onAgree) {
        // The dialog is dismissed before the action is invoked, so onAgree runs with the dialog
        // already closing.
        agree.setOnClickListener(v -> {
            dismiss();
            // Function0 is Kotlin's no-argument function type, which lets Kotlin callers pass a
            // lambda; its Unit result is discarded.
            onAgree.invoke();
        });
        disagree.setOnClickListener(v -> dismiss());
        show();
    }
}
