// Stand-in for the maker's page-state view (qianfanyun base library): a loading or failed notice over a page.
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadingView extends FrameLayout {
    private final TextView tvState;

    public LoadingView(Context context) {
        super(context);
        tvState = new TextView(context);
        tvState.setGravity(Gravity.CENTER);
        addView(tvState, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    /** Covers the page with "loading"; transparent lets the page show through. */
    public void showLoading(boolean transparent) {
        setBackgroundColor(transparent ? Color.TRANSPARENT : Color.WHITE);
        tvState.setText("加载中...");
        setVisibility(VISIBLE);
    }

    /** Covers the page with the failure notice; a non-zero code is shown with it. */
    public void showFailed(int code) {
        setBackgroundColor(Color.WHITE);
        tvState.setText(code == 0 ? "加载失败，点击重试" : "加载失败(" + code + ")，点击重试");
        setVisibility(VISIBLE);
    }

    public void dismissLoadingView() {
        setVisibility(GONE);
    }
}
