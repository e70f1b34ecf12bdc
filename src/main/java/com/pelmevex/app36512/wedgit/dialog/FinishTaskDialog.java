/*
 * A task-completion dialog built on BaseDialog, whose five views are injected through
 * FinishTaskDialog_ViewBinding. Callers get an instance from Factory.create and then chain
 * setTaskName, setSuccess, setDes and setBottomAction, each of which returns this. These setters
 * use the injected views, so the injection must already have happened when they are called. The
 * close icon dismisses the dialog. The bottom button opens its action through AgreementLinkUtils
 * and leaves the dialog open.
 */
package com.pelmevex.app36512.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.util.AgreementLinkUtils;
import com.wangjing.utilslibrary.DensityUtil;

import basedialog.BaseDialog;

/**
 * 完成任务
 */
public class FinishTaskDialog extends BaseDialog {
    @BindView(R.id.imv_close)
    ImageView imvClose;
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    /**
     * Assigned in initView. The bottom button's click handler reads it when the tap happens.
     */
    public Context context;

    public FinishTaskDialog(Context context) {
        super(context);
    }

    public FinishTaskDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_finish_task;
    }

    @Override
    public void initView() {
        context=getContext();
    }

    @Override
    public void initListener() {
        imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void setWindowParams(Dialog dialog) {
        // Sizes the window to the full screen with a transparent background and 65% dimming behind
        // it, centred, with the gift-dialog animation.
        dialog.getWindow().setLayout(DensityUtil.getScreenWidth(getContext()), DensityUtil.getScreenHeight(getContext()));
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.65f;//灰度0到1，0为透明
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.new_gift_dialog_anim);
    }

    public FinishTaskDialog setDes(String des) {
        // Prefixing an empty string shows a null description as the text "null".
        tvDes.setText("" + des);
        return this;
    }
    public FinishTaskDialog setSuccess(String success) {
        tvSuccess.setText("" + success);
        return this;
    }

    public FinishTaskDialog setTaskName(String taskName) {
        tvTaskName.setText(""+taskName);
        return this;
    }
    /**
     * The action string is captured now, but the link is opened only on click, using the context
     * field at that moment.
     */
    public FinishTaskDialog setBottomAction(String action) {
        btnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementLinkUtils.openLink(context, action, null);
            }
        });
        return this;
    }

    /**
     * Returns a new dialog for the given context using the one-argument constructor, so the
     * default theme applies.
     */
    public static class Factory {
        public static FinishTaskDialog create(Context context) {
            FinishTaskDialog gameType = new FinishTaskDialog(context);
            return gameType;
        }
    }
}
