package com.pelmevex.app36512.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.qianfanyun.base.entity.emoji.Emojicon;

import callback.DataCallback;

/**
 * The post editor's emoji panel: a picked emoji goes to the callback given in initView.
 */
public class ExpressionView extends LinearLayout {
    private DataCallback<Emojicon> callback;

    public ExpressionView(Context context) {
        super(context);
    }

    public ExpressionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView(FragmentManager fragmentManager, DataCallback<Emojicon> callback) {
        this.callback = callback;
    }
}
