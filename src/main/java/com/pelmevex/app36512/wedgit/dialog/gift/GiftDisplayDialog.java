/*
 * Shows a small toast-like notice of who sent which gift and how many. setData must come before
 * show, because initData reads the entity and configWindow reads the offset index. The window sits
 * at the left edge, 15dp in, and is moved down 55dp per index so several notices can stack. It
 * takes no focus and passes outside touches through to the screen behind.
 */
package com.pelmevex.app36512.wedgit.dialog.gift;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.base.BaseDialogFragment;
import com.qianfanyun.base.entity.gift.GiftDisplayEntity;
import com.wangjing.utilslibrary.DensityUtil;
import com.pelmevex.app36512.util.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class GiftDisplayDialog extends BaseDialogFragment {
    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdvAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    @BindView(R.id.sdv_gift_cover)
    SimpleDraweeView sdvGiftCover;
    @BindView(R.id.tv_gift_num)
    TextView tvGiftNum;

    /**
     * When null, initData leaves every view as laid out.
     */
    private GiftDisplayEntity entity;

    @Override
    protected void initData() {
        if (entity != null) {
            FrescoUtil.loadImage(sdvAvatar, Uri.parse(entity.getAvatar()));
            tvUserName.setText(entity.getUserName());
            // The gift name is prefixed with the send_gift string.
            tvGiftName.setText(getString(R.string.send_gift) + entity.getGiftName());
            sdvGiftCover.setImageURI(Uri.parse(entity.getGiftCover()));
            // For example, a count of 3 shows "×3".
            tvGiftNum.setText("×" + entity.getGiftCount());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_gift_toast;
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void bindEvents() {

    }


    @Override
    protected void configWindow(Dialog dialog) {
        // Plain assignment replaces all existing window flags with just these two. Not-focusable
        // keeps focus and input on the screen behind; not-touch-modal lets touches outside the
        // window pass through.
        dialog.getWindow().getAttributes().flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        dialog.getWindow().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        dialog.getWindow().getAttributes().x = DensityUtil.dp2px(getContext(), 15.0F);
        // stacked toasts are shifted down one row each
        dialog.getWindow().getAttributes().y = DensityUtil.dp2px(getContext(), 55.0F) * offsetIndex;
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        dialog.getWindow().setWindowAnimations(R.style.anim_left_toast);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * For example, index 0 leaves the notice at vertical centre, and index 2 moves it 110dp below
     * centre.
     */
    private int offsetIndex = 0;

    public void setData(GiftDisplayEntity entity, int index) {
        this.entity = entity;
        this.offsetIndex = index;
    }

    public void show(FragmentManager fragmentManager) {
        // Unlike GiftDialog.show, nothing is committed when the fragment is already added.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (!isAdded()) {
            ft.add(this, this.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isAdded()) {
                ft.remove(this);
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
