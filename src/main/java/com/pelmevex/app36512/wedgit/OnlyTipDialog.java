/*
 * Builds the same message-over-button layout in code. showTip sets both texts and shows the dialog
 * in one call, and callers reach the button through getConfirmButton to set its action. Tapping it
 * does nothing until a click listener is attached there.
 */
package com.pelmevex.app36512.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tip with one button; the caller sets what the button does.
 */
public class OnlyTipDialog extends Dialog {
    private final TextView message;
    private final Button confirm;

    public OnlyTipDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        message = new TextView(context);
        confirm = new Button(context);
        root.addView(message);
        root.addView(confirm);
        setContentView(root);
    }

    public Button getConfirmButton() {
        return confirm;
    }

    public void showTip(String text, String buttonText) {
        message.setText(text);
        confirm.setText(buttonText);
        show();
    }
}
