// Stand-in for the maker's two-button dialog (qianfanyun base library): a message with a confirm and a cancel button.
package com.qianfanyun.base.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Custom2btnDialog extends Dialog {
    private final TextView message;
    private final Button confirm;
    private final Button cancel;

    public Custom2btnDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        message = new TextView(context);
        confirm = new Button(context);
        cancel = new Button(context);
        root.addView(message);
        root.addView(confirm);
        root.addView(cancel);
        setContentView(root);
    }

    public void showInfo(String text, String confirmText, String cancelText) {
        message.setText(text);
        confirm.setText(confirmText);
        cancel.setText(cancelText);
        show();
    }

    public Button getConfirmButton() {
        return confirm;
    }

    public Button getCancelButton() {
        return cancel;
    }
}
