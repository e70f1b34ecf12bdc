// Stand-in for the maker's top bar of a home page (qianfanyun base library): shows the module's title.
package com.qianfanyun.base.wedgit.MainTabBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qianfanyun.skinlibrary.bean.config.Module;

public class MainTabBar extends FrameLayout {
    private final TextView tvTitle;

    public MainTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(17);
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bindModule(Module module) {
        tvTitle.setText(module.getTitle());
    }

    private listener.OnDoubleTapListener doubleTapListener;

    /** Draws the bar again (after a sign-in or out). */
    public void refresh() {
        invalidate();
    }

    public void setModule(Module module) {
        bindModule(module);
    }

    public void setOnDoubleClickListener(listener.OnDoubleTapListener listener) {
        doubleTapListener = listener;
    }
}
