/*
 * Renders one cell of the bottom bar, either as an input-style field or as an icon button with a
 * caption, and either kind can carry a badge. bind picks the mode from EveryButtonData.isInput and
 * fills the views that initView looked up once. updateLayout is called after the cell is attached
 * to its parent. It sets margins and weight, or a fixed width, based on the same mode and on how
 * many cells share the row. It casts its params to LinearLayout.LayoutParams, so the cell must sit
 * directly in a LinearLayout.
 */
package com.pelmevex.app36512.wedgit.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.entity.EveryButtonData;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.rlayout.RRelativeLayout;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.StringUtils;

import imageloader.ImageOptions;

/**
 * 每一个按钮
 */
public class EveryButton extends LinearLayout {
    public Context context;
    public RImageView iconView;
    public ImageView badgeIcon;
    public RTextView badgeText;
    public RelativeLayout normalButton;
    public ImageView penIcon;
    public TextView hintText;
    public LinearLayout inputContent;
    public TextView messageText;
    public RRelativeLayout inputLayout;
    /**
     * The entry and index from the latest bind call.
     */
    public EveryButtonData data;
    public int position;
    public RelativeLayout root;

    public EveryButton(Context context) {
        super(context);
        initView(context);
    }

    public EveryButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EveryButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        // Inflating with this as root makes every looked-up view a descendant of this cell.
        View view = View.inflate(context, R.layout.every_button_item, this);
        iconView = view.findViewById(R.id.iv_icon);
        badgeIcon = view.findViewById(R.id.iv_badge);
        badgeText = view.findViewById(R.id.tv_budge);
        normalButton = view.findViewById(R.id.rl_normal_button);
        penIcon = view.findViewById(R.id.iv_pen);
        hintText = view.findViewById(R.id.tv_hint_text);
        inputContent = view.findViewById(R.id.ll_ed_content);
        inputLayout = view.findViewById(R.id.rl_input);
        root = view.findViewById(R.id.root);
        messageText = view.findViewById(R.id.tv_message);
    }

    /**
     * Each branch sets the visibility of both the normal and the input layouts, so rebinding the
     * same cell in the other mode leaves no stale layout showing.
     */
    public void bind(int count, int i, EveryButtonData buttonData) {
        this.data = buttonData;
        this.position = i;
        if(buttonData.isInput()) {
            // 输入型按钮 设置提示语
            normalButton.setVisibility(GONE);
            inputLayout.setVisibility(VISIBLE);
            hintText.setText(buttonData.msg);
            // Reads the stored data field, which was just set to buttonData, so it refers to the
            // same entry.
            if(data.isNeedPen()) {
                penIcon.setVisibility(VISIBLE);
            }else {
                penIcon.setVisibility(GONE);
            }
        }else { // 普通按钮处理
            normalButton.setVisibility(VISIBLE);
            inputLayout.setVisibility(GONE);
            // A result of -1 means there is no local drawable. The icon is then loaded from
            // icon_url, with the light grey colour used as both placeholder and error image.
            if(buttonData.getIconResource() != -1) {
                ImageLoader.INSTANCE.loadImageResource(iconView, buttonData.getIconResource());
            }else {
                // The icon view crops to its centre (scaleType in every_button_item).
                ImageLoader.INSTANCE.loadImage(iconView, buttonData.icon_url, ImageOptions.Companion.builder()
                                .placeholder(R.color.color_f2f2f2)
                                .error(R.color.color_f2f2f2)
                                .build());
            }
            // An empty message hides the caption instead of showing a blank line under the icon.
            if (StringUtils.isEmpty(buttonData.msg)) {
                messageText.setVisibility(GONE);
            }else {
                messageText.setVisibility(VISIBLE);
                messageText.setText(buttonData.msg+"");
            }
        }

        // 气泡
        if(StringUtils.isEmpty(buttonData.badge) || "0".equals(buttonData.badge)) {
            badgeText.setVisibility(GONE);
        }else {
            badgeText.setVisibility(VISIBLE);
            badgeText.setText(buttonData.badge+"");
        }
    }

    /**
     * Makes the input content wrap its size and centre horizontally. The cast requires
     * inputContent's parent to be a RelativeLayout.
     */
    public final void adjustInputLayout() {
        RelativeLayout.LayoutParams llParams = (RelativeLayout.LayoutParams) inputContent.getLayoutParams();
        llParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        llParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        llParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        inputContent.setLayoutParams(llParams);
    }

    /**
     * Input cells get 13dp margins on both sides and weight 1, so they take the width left over by
     * the 50dp icon cells. Centring applies only when the input is the only cell, or the first of
     * two. For example, [input, icon] centres the input; [icon, input] has i = 1 and does not.
     * With three or more cells the input is never centred.
     */
    public void updateLayout(int count, int i, EveryButtonData buttonData) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
        if(buttonData.isInput()) {
            linearLayoutParams.leftMargin = DensityUtil.dp2px(context, 13);
            linearLayoutParams.rightMargin = DensityUtil.dp2px(context, 13);
            if(count == 1) {
                adjustInputLayout();
            }else if(count == 2) {
                if(i == 0) {
                    adjustInputLayout();
                }
            }
            linearLayoutParams.weight = 1f;
        }else {
            linearLayoutParams.width= DensityUtil.dp2px(getContext(), 50);
        }
        // Setting the modified params back is what triggers a new layout pass with the new sizes.
        setLayoutParams(linearLayoutParams);
    }
}
