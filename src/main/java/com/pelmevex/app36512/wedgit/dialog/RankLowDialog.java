/*
 * Shows a centered, dimmed full-screen dialog with a description text and two buttons: the left
 * one only closes it, and the right one opens a link and then closes. BaseDialog supplies the
 * layout, context and window hooks that this class overrides. The caller sets the content through
 * the chained setters setDes and setRightAction, which need the bound views to exist already.
 */
package com.pelmevex.app36512.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

public class RankLowDialog extends BaseDialog {


    /**
     * Filled by initContext from getContext(). setRightAction's click handler passes it to
     * AgreementLinkUtils.openLink, so it must be set before the right button is clicked.
     */
    public Context mContext;
    @BindView(R.id.btn_left)
    Button btn_left;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.tv_des)
    TextView tv_des;

    public RankLowDialog(Context context) {
        super(context);
    }

    public RankLowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_rank_low;
    }

    @Override
    public void initContext() {
        mContext = this.getContext();
    }

    @Override
    public void initData() {

    }

    /**
     * The window is sized to the full screen width and height and given a transparent background,
     * so any visible card shape comes from the layout itself, with the area behind it dimmed by
     * dimAmount.
     */
    @Override
    public void setupWindow(Dialog dialog) {
        dialog.getWindow().setLayout(DensityUtil.getScreenWidth(getContext()),DensityUtil.getScreenHeight(getContext()));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.65f; // 设置背景更暗
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.new_gift_dialog_anim);
    }

    /**
     * Only the left button gets a listener here; the right button does nothing until
     * setRightAction is called.
     */
    @Override
    public void bindListeners() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static class RankLowDialogFactory{
        /**
         * Builds the dialog with the one-argument constructor.
         */
        public static RankLowDialog create(Context context){
            return new RankLowDialog(context);
        }
    }
    /**
     * Returns this so calls can be chained; des + "" turns a null argument into the text "null"
     * instead of passing null to setText.
     */
    public RankLowDialog setDes(String des){
        tv_des.setText(des+"");
        return this;
    }
    /**
     * Replaces any earlier right-button listener. Each click opens url through
     * AgreementLinkUtils.openLink with a null third argument, then dismisses the dialog.
     */
    public RankLowDialog setRightAction(String url){
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               AgreementLinkUtils.openLink(mContext,url,null);
               dismiss();
            }
        });
        return this;
    }
}
