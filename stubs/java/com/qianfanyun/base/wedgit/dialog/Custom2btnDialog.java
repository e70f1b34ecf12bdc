// Stand-in for the maker's two-button dialog (qianfanyun base library): a message with a positive and a negative button.
package com.qianfanyun.base.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Custom2btnDialog extends Dialog {
    private final TextView contentTextView;
    private final Button negativeButton;
    private final Button positiveButton;

    public Custom2btnDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        contentTextView = new TextView(context);
        negativeButton = new Button(context);
        positiveButton = new Button(context);
        root.addView(contentTextView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        root.addView(buttons);
        setContentView(root);
        negativeButton.setOnClickListener(v -> dismiss());
        positiveButton.setOnClickListener(v -> dismiss());
    }

    public TextView getContentTextView() {
        return contentTextView;
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    /** Shows a message with one button. */
    public void showInfo(String content, String positive) {
        contentTextView.setText(content);
        positiveButton.setText(positive);
        negativeButton.setVisibility(View.GONE);
        show();
    }
}
