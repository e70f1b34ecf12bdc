/*
 * A dialog with a description and two buttons. The left button dismisses it, and the right button
 * opens an action link through AgreementLinkUtils and then dismisses. Views are injected through
 * GoldLowDialog_ViewBinding. Callers get an instance from Factory.create and chain setDes and
 * setRightAction, both returning this. These setters use the injected views, so the injection must
 * already have happened. The window is sized to the screen with a dimmed backdrop.
 */
package com.pelmevex.app36512.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.util.AgreementLinkUtils;
import com.wangjing.utilslibrary.DensityUtil;

import basedialog.BaseDialog;

/**
 * 金币不足
 */
public class GoldLowDialog extends BaseDialog {
    @BindView(R.id.btn_left)
    Button btn_left;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.tv_des)
    TextView tv_des;

    /**
     * Set in initView and read by the right button's click handler.
     */
    public Context context;

    public GoldLowDialog(Context context) {
        super(context);
    }

    public GoldLowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_gold_low;
    }

    @Override
    public void initView() {
        context=getContext();
    }

    @Override
    public void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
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
        // Covers the whole screen with a transparent background, 65% dimming behind it, centred,
        // with the gift-dialog animation.
        dialog.getWindow().setLayout(DensityUtil.getScreenWidth(getContext()), DensityUtil.getScreenHeight(getContext()));
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.65f;//灰度0到1，0为透明
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.new_gift_dialog_anim);
    }

    public GoldLowDialog setDes(String des) {
        // Prefixing an empty string shows a null description as the text "null".
        tv_des.setText("" + des);
        return this;
    }
    /**
     * Unlike the left button, which only dismisses, this button opens the captured action link
     * first and then closes the dialog.
     */
    public GoldLowDialog setRightAction(String action) {
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementLinkUtils.openLink(context, action, null);
                dismiss();
            }
        });
        return this;
    }



    /**
     * Returns a new dialog built with the one-argument constructor.
     */
    public static class Factory {
        public static GoldLowDialog create(Context context) {
            GoldLowDialog gameType = new GoldLowDialog(context);
            return gameType;
        }
    }
}
