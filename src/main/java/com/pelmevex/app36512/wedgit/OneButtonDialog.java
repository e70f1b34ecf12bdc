/*
 * Builds a vertical layout in code with the message above the button; setInfo fills both texts,
 * and setOnConfirmClickListener attaches the action. The button has no handler of its own, so it
 * does not close the dialog unless that listener does.
 */
package com.pelmevex.app36512.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A notice with a single button; the page sets what the button does.
 */
public class OneButtonDialog extends Dialog {
    private final TextView message;
    private final Button confirm;

    public OneButtonDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        message = new TextView(context);
        confirm = new Button(context);
        root.addView(message);
        root.addView(confirm);
        setContentView(root);
    }

    public void setInfo(String text, String buttonText) {
        message.setText(text);
        confirm.setText(buttonText);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirm.setOnClickListener(listener);
    }
}
