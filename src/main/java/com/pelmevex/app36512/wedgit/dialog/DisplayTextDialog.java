/*
 * Shows a long text message in a full-screen dialog that closes when the text is tapped or back is
 * pressed. setText2 only stores the string. initView reads it once and renders it through
 * SmileUtils.getSmiledText with a colour resource, so the text must be set before the view is
 * built. onResume stretches the window to match its parent and pins it to the top each time the
 * dialog resumes.
 */
package com.pelmevex.app36512.wedgit.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.util.SmileUtils;
import com.qianfanyun.base.base.dialog.BaseDialogFragment;

/**
 * @Description 文本消息超长显示弹窗
 */

public class DisplayTextDialog extends BaseDialogFragment {

    public String text;
    public TextView contentText;

    @Override
    public int getLayoutId() {
        return R.layout.layout_dispaly_text;
    }

    @Override
    public void initView() {
        // Tapping anywhere on the content view dismisses the dialog.
        contentText = getRootView().findViewById(R.id.tv_content);
        contentText.setText(SmileUtils.getSmiledText(getContext(), text, contentText, R.color.color_15bfff));
        contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void setWindowParams(Dialog dialog) {
        // Reads the window from getDialog() rather than from the dialog argument, and skips the
        // transparent background if that window is null.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so only this dismiss runs instead of the
                // dialog's default cancel handling. Every other key is passed on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), R.style.NoFullScreenDialogTheme);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the full-size, top-aligned layout is applied again after the
        // dialog returns from the background.
        Window window = getDialog().getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.TOP;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Only stores the string. Calling it after initView has run leaves the shown text unchanged.
     */
    public void setText2(String text) {
        this.text = text;
    }
}
