package com.pelmevex.app36512.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A titled message with one confirm button.
 */
public class ConfirmDialog extends Dialog {
    private final TextView title;
    private final TextView message;
    private final Button positive;

    private ConfirmDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        message = new TextView(context);
        positive = new Button(context);
        root.addView(title);
        root.addView(message);
        root.addView(positive);
        setContentView(root);
    }

    public static ConfirmDialog create(Context context) {
        return new ConfirmDialog(context);
    }

    public ConfirmDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public ConfirmDialog setMessage(String text) {
        message.setText(text);
        return this;
    }

    public ConfirmDialog setMessageColor(int color) {
        message.setTextColor(color);
        return this;
    }

    public ConfirmDialog setPositiveText(String text) {
        positive.setText(text);
        return this;
    }

    public ConfirmDialog setPositiveColor(int color) {
        positive.setTextColor(color);
        return this;
    }

    public void setPositiveClickListener(View.OnClickListener listener) {
        positive.setOnClickListener(listener);
    }
}
