/*
 * Base for bottom-anchored red packet dialog fragments: it sets up the window shared by subclasses
 * and leaves layout, data and listeners to them and to BaseDialogFragment. setupWindow sizes the
 * window to nearly full height and removes dimming while keeping the dim flag. It also lets
 * touches outside the window reach what lies behind it. The two creation overrides only pass
 * through to the parent.
 */
package com.pelmevex.app36512.wedgit.dialog.RedPacketDialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.base.dialog.BaseDialogFragment;
import com.wangjing.utilslibrary.ActivityUtil;
import com.wangjing.utilslibrary.AppInstallUtils;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.NavigationBarUtils;

import statusbar.StatusBarUtil;

public abstract class BaseRedPacketDialog extends BaseDialogFragment {

    @Override
    public void setupWindow(Dialog dialog) {
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Height is set only when a top activity exists, because its status bar height is part of
        // the sum; otherwise the window keeps its default size. Example: a 2340 px screen at
        // density 3 with a 90 px status bar gives 2340 - 150 - 90 = 2100 px.
        if(ActivityUtil.getTopActivity()!=null) {
            int height = DensityUtil.getScreenHeight(getContext()) - DensityUtil.dp2px(getContext(), 50) - StatusBarUtil.getStatusBarHeight(ActivityUtil.getTopActivity());
            // On notch devices that show a navigation bar, the bar's height is added back to the
            // result.
            if (AppInstallUtils.isNotchEnabled() && NavigationBarUtils.hasNavigationBar(getContext())) {
                height+=NavigationBarUtils.getNavigationBarHeight(getContext());
            }
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // FLAG_DIM_BEHIND is set but dimAmount is 0, so nothing behind the dialog is darkened.
        params.dimAmount = 0.0f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setWindowAnimations(R.style.RedPacketDialogTheme);
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window pass to the windows behind it
        // instead of being consumed by the dialog.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        return dialog;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView= super.onCreateView(inflater,container,savedInstanceState);
        return contentView;
    }
}
