// Stand-in for the maker's two-button dialog (qianfanyun base library): a message, a positive and a negative button.
package com.qianfanyun.base.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Custom2btnDialog extends Dialog {
    private final TextView content;
    private final Button positive;
    private final Button negative;

    public Custom2btnDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        content = new TextView(context);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        negative = new Button(context);
        positive = new Button(context);
        buttons.addView(negative);
        buttons.addView(positive);
        root.addView(buttons);
        setContentView(root);
    }

    /** Sets the message and the two button texts, then shows the dialog. */
    public void showInfo(String message, String positiveText, String negativeText) {
        content.setText(message);
        positive.setText(positiveText);
        negative.setText(negativeText);
        show();
    }

    public TextView getContentTextView() {
        return content;
    }

    public Button getPositiveButton() {
        return positive;
    }

    public Button getNegativeButton() {
        return negative;
    }

    /** Shows a message with one button. */
    public void showInfo(String message, String positiveText) {
        showInfo(message, positiveText, "");
        negative.setVisibility(android.view.View.GONE);
    }

    public Button getConfirmButton() {
        return positive;
    }

    public Button getCancelButton() {
        return negative;
    }

    /** Sets the message and the confirm and cancel texts, and shows the dialog. */
    public void setContent(String message, String confirmText, String cancelText) {
        content.setText(message);
        positive.setText(confirmText);
        negative.setText(cancelText);
        show();
    }

    public TextView getContentView() {
        return content;
    }

    public Button getCancelView() {
        return negative;
    }

    public Button getConfirmView() {
        return positive;
    }

    /** Shows a title over the message, and the two buttons. */
    public void showInfo(String title, String message, String positiveText, String negativeText) {
        setTitle(title);
        showInfo(message, positiveText, negativeText);
    }

    /** The publish editor's name for the positive button. */
    public Button getOkButton() {
        return positive;
    }
}
