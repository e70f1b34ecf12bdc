/*
 * Dialog with one text field and OK and Cancel buttons for entering a picture note. The dialog
 * attaches no click handling of its own, so callers reach the views through the getters and wire
 * the buttons themselves. showInfo shows both buttons and then raises the keyboard, while
 * showOneBtn hides Cancel, relabels OK and shows no keyboard.
 */
package com.pelmevex.app36512.newforum.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app36512.R;
import com.wangjing.utilslibrary.ThreadHelper;

public class AddPicNoteDialog extends Dialog {
    private TextView mOkButton;
    private TextView mCancelButton;
    private EditText et_note;

    public AddPicNoteDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public AddPicNoteDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_addpic_note);
        et_note = (EditText) findViewById(R.id.et_note);
        // Caps the note at 30 characters, and this also applies to text placed by showInfo or
        // showOneBtn through setText.
        InputFilter[] filters = {new InputFilter.LengthFilter(30)};
        et_note.setFilters(filters);
        mOkButton = findViewById(R.id.ok);
        mCancelButton = findViewById(R.id.cancel);
    }

    public TextView getCancelButton() {
        return mCancelButton;
    }

    public EditText getEdit() {
        return et_note;
    }

    public TextView getOkButton() {
        return mOkButton;
    }

    /**
     * Both values are written unchanged into the window layout params as width and height, and
     * onWindowAttributesChanged then applies them.
     */
    public void setWidthAndHeight(int dp, int dp1) {
        final Window dialogWindow = getWindow();
        WindowManager.LayoutParams attrs = dialogWindow.getAttributes();
        attrs.width = dp;
        attrs.height = dp1;
        onWindowAttributesChanged(attrs);
    }

    public void showInfo(String type) {
        et_note.setText(type);
        mOkButton.setVisibility(View.VISIBLE);
        mCancelButton.setVisibility(View.VISIBLE);
        show();
        // The keyboard request runs 200 ms after show() rather than immediately, giving the dialog
        // window time to come up before the field asks for focus.
        ThreadHelper.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 200);
    }

    /**
     * Makes the field focusable, focuses it and asks the input method service to show the soft
     * keyboard for it. Nothing happens while the field is null.
     */
    public void showKeyboard() {
        if (et_note != null) {
            et_note.setFocusable(true);
            et_note.setFocusableInTouchMode(true);
            et_note.requestFocus();
            InputMethodManager inputManager =
                    (InputMethodManager) et_note.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(et_note, 0);
        }
    }

    public void showOneBtn(String type, String title) {
        et_note.setText(type);
        // Lets the field scroll when the text is longer than its visible area.
        et_note.setMovementMethod(ScrollingMovementMethod.getInstance());
        mOkButton.setText(title);
        mOkButton.setVisibility(View.VISIBLE);
        mCancelButton.setVisibility(View.GONE);
        show();
    }
}
