/*
 * Builds a message over a cancel and a confirm button in code. The buttons have no click handlers,
 * so a caller wires them through getConfirmView and getCancelView.
 */
package com.pelmevex.app36512.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a confirm and a cancel button; the caller sets what the buttons do.
 */
public class TwoButtonDialog extends Dialog {
    private final TextView message;
    private final Button confirm;
    private final Button cancel;

    public TwoButtonDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        message = new TextView(context);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        cancel = new Button(context);
        confirm = new Button(context);
        // Cancel is added first, so it sits to the left of confirm in the horizontal row.
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
    }

    /** Shows the message with the two button texts. */
    public void showInfo(String text, String confirmText, String cancelText) {
        // Made visible again because the one-button form hides it and the same dialog may be shown
        // again.
        cancel.setVisibility(android.view.View.VISIBLE);
        message.setText(text);
        confirm.setText(confirmText);
        cancel.setText(cancelText);
        show();
    }

    public Button getConfirmView() {
        return confirm;
    }

    public Button getCancelView() {
        return cancel;
    }

    /** Shows the message with the confirm button alone. */
    public void showInfo(String text, String confirmText) {
        showInfo(text, confirmText, "");
        // Hidden after the show because the three-text form has just made the cancel button
        // visible.
        cancel.setVisibility(android.view.View.GONE);
    }
}
