/*
 * Builds the go-to-page layout in code: a tip text, a number-only field, and cancel and confirm
 * buttons stacked vertically. It attaches no listeners itself. The caller fills the tip, reads the
 * field and wires both buttons through the getters.
 */
package com.pelmevex.app36512.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "go to page" dialog of a post: the current page, a page number field, cancel and confirm.
 */
public class PostMenuDialog extends Dialog {
    private final TextView tip;
    private final EditText pageInput;
    private final Button cancel;
    private final Button confirm;

    public PostMenuDialog(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        tip = new TextView(context);
        pageInput = new EditText(context);
        // Number input limits the keyboard to digits, but the field can still be empty or hold a
        // number too large for an int when the caller reads it.
        pageInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        cancel = new Button(context);
        cancel.setText("取消");
        confirm = new Button(context);
        confirm.setText("确定");
        box.addView(tip);
        box.addView(pageInput);
        box.addView(cancel);
        box.addView(confirm);
        setContentView(box);
    }

    public TextView getTipView() {
        return tip;
    }

    /**
     * Returns the same EditText as getPageInput; both getters expose the one field.
     */
    public EditText getInputView() {
        return pageInput;
    }

    public EditText getPageInput() {
        return pageInput;
    }

    public Button getCancelView() {
        return cancel;
    }

    public Button getConfirmView() {
        return confirm;
    }
}
