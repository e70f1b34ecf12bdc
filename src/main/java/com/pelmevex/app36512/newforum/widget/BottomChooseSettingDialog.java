/*
 * Bottom sheet dialog offering two choices, all or not all, whose confirm button reports the
 * choice as a Boolean to a callback. setData sets isChooseAll and the callback, then refreshes the
 * check marks. The two rows flip isChooseAll, and updateView shows the matching check icon. show
 * and dismiss are overridden: on show the content slides up and fades in; on dismiss it slides
 * down and fades out before the window is actually dismissed. mIsAnimating blocks repeat dismiss
 * calls while that exit animation runs.
 */
package com.pelmevex.app36512.newforum.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelmevex.app36512.R;
import com.wangjing.utilslibrary.DensityUtil;

import callback.DataCallback;
import listener.DebouncedClickListener;

public class BottomChooseSettingDialog extends Dialog {


    /**
     * Length in milliseconds of both the enter animation and the exit animation.
     */
    private static final int ANIMATION_DURATION = 200;

    TextView tv_cancel;
    TextView tv_title;
    TextView tv_confirm;
    ImageView iv_not_choose_all;
    ImageView iv_choose_all;
    RelativeLayout rl_all;
    RelativeLayout rl_not_all;
    private View mContentView;
    /**
     * True from the start to the end of the exit animation. While it is set, dismiss() returns
     * without doing anything.
     */
    private boolean mIsAnimating = false;
    DataCallback<Boolean> callBack;
    /**
     * Current selection, true by default, so the dialog opens with the all row checked unless
     * setData passes false.
     */
    public boolean isChooseAll = true;


    public BottomChooseSettingDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        findView();
        initView();
    }

    private void findView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // The inflated root is kept in mContentView because both animations run on this view.
        mContentView = layoutInflater.inflate(R.layout.bottom_choose_praise_commnet_setting_dialog, null);
        setContentView(mContentView);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_title = findViewById(R.id.tv_title);
        tv_confirm = findViewById(R.id.tv_confirm);
        iv_not_choose_all = findViewById(R.id.iv_not_choose_all);
        iv_choose_all = findViewById(R.id.iv_choose_all);
        rl_not_all = findViewById(R.id.rl_not_all);
        rl_all = findViewById(R.id.rl_all);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomChooseSettingDialog.this.dismiss();
            }
        });

        // Row taps go through DebouncedClickListener, so only onNoDoubleClick handles them. Each
        // row just sets the flag and redraws, and nothing is reported until confirm is pressed.
        rl_not_all.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                isChooseAll = false;
                updateView();
            }
        });

        rl_all.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                isChooseAll = true;
                updateView();
            }
        });

        updateView();


        // Confirm starts the exit animation and then calls the callback at once with isChooseAll,
        // so the callback runs before the window is actually gone. A null callback is skipped.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomChooseSettingDialog.this.dismiss();
                if(null != callBack){
                    callBack.getData(isChooseAll);
                }
            }
        });

    }

    private void initView() {
        // Full screen width and content height, anchored to the bottom with the background dimmed.
        getWindow().setLayout(DensityUtil.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void updateView() {
        if(isChooseAll){
            iv_choose_all.setVisibility(View.VISIBLE);
            iv_not_choose_all.setVisibility(View.GONE);
        }else{
            iv_choose_all.setVisibility(View.GONE);
            iv_not_choose_all.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Replaces the immediate dismiss: the window closes only after animateDown finishes, and calls
     * made while it runs are ignored.
     */
    @Override
    public void dismiss() {
        if (mIsAnimating) {
            return;
        }
        animateDown();
    }

    private void animateDown() {
        if (mContentView == null) {
            return;
        }
        // Moves the content down by 100% of its own height while fading from opaque to
        // transparent, decelerating over 200 ms. Fill-after holds it at the end position until the
        // window goes.
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f);
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(ANIMATION_DURATION);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimating = false;
                // The real dismiss is posted to the view instead of being called inside the
                // animation callback, and any exception it throws is swallowed.
                mContentView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BottomChooseSettingDialog.super.dismiss();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
        mContentView.startAnimation(animationSet);
    }

    private void animateUp() {
        if (mContentView == null) {
            return;
        }
        // Mirror of the exit animation: starts one full height below and transparent, and ends in
        // place and opaque. It has no listener, since nothing waits on it.
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f);
        Animation alphaAnimation = new AlphaAnimation(0f, 1.0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(ANIMATION_DURATION);
        animationSet.setFillAfter(true);
        mContentView.startAnimation(animationSet);
    }

    @Override
    public void show() {
        // Shows the window first, then plays the slide-up on its content.
        super.show();
        animateUp();
    }

    public void setCenterTitle(String commentTaskCenterTitle) {
        tv_title.setText(commentTaskCenterTitle);
    }

    public void setData(boolean chooseAll, DataCallback<Boolean> callBack) {
        isChooseAll = chooseAll;
        this.callBack    = callBack;
        updateView();
    }
}
