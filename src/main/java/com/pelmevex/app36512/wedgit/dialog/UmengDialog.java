/*
 * A centered two-button confirm dialog with a title and a message. The constructor inflates the
 * layout, binds the views, sizes the window and wires both buttons. Callers then fill in the text
 * with setTitleContent and setButtons; setButtons also supplies the listener that both button
 * clicks report to. Each click calls the listener if one is set and then always dismisses.
 */
package com.pelmevex.app36512.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app36512.R;
import com.wangjing.utilslibrary.DensityUtil;

public class UmengDialog extends Dialog {

    @BindView(R.id.dialog_title)
    TextView dialog_title;
    @BindView(R.id.dialog_content)
    TextView dialog_content;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_sure)
    Button btnSure;

    public Context context;

    /**
     * Can stay null; the click handlers check it and still dismiss.
     */
    public OnDialogClickListener listener;

    public UmengDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initView();
    }

    /**
     * Final because the constructors call it. The width is the screen width minus 36dp: for
     * example, 1080 px at density 3 gives 1080 - 108 = 972 px. The height wraps the content.
     */
    public final void initView() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_normal_hint, null, false);
        setContentView(dialogView);
        ButterKnife.bind(this, dialogView);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.qf_anim_bottom);
        int screenWidth = DensityUtil.getScreenWidth(context);
        int dp2px = DensityUtil.dp2px(context, 36f);
        int width = screenWidth - dp2px;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        // Listeners are attached last, after ButterKnife.bind has filled btnCancel and btnSure.
        bindListeners();

    }

    /**
     * The handlers read listener at click time, so setButtons can be called after construction and
     * still take effect.
     */
    public final void bindListeners() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(v);
                }
                dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(v);
                }
                dismiss();
            }
        });
    }

    /**
     * Both texts and the listener are replaced together; a null listener leaves the buttons only
     * dismissing.
     */
    public void setButtons(String confirm, String cancel, OnDialogClickListener listener) {

        this.btnSure.setText(confirm);
        this.btnCancel.setText(cancel);
        this.listener = listener;
    }

    public void setTitleContent(String title, String content) {
        this.dialog_title.setText(title);
        this.dialog_content.setText(content);
    }

    public interface OnDialogClickListener {
        void onConfirm(View view);

        void onCancel(View view);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Uses R.style.DialogTheme, as the one-argument constructor does, then runs the same setup.
     */
    public UmengDialog(Context context, int themeResId) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initView();
    }
}
