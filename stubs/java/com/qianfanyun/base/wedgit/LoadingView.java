// Stand-in for the maker's loading/failure overlay (qianfanyun base library): covers the screen while it loads, offers a retry when loading failed.
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadingView extends FrameLayout {
    private final TextView message;
    private View.OnClickListener onFailedClickListener;
    private boolean failed;

    public LoadingView(Context context) {
        super(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // a tap on the failure message retries; while loading the overlay only swallows taps
        setOnClickListener(v -> {
            if (failed && onFailedClickListener != null) {
                onFailedClickListener.onClick(v);
            }
        });
        setVisibility(GONE);
    }

    public void showLoading() {
        showLoading(true);
    }

    /** Shows "loading"; with a background the content underneath is hidden. */
    public void showLoading(boolean withBackground) {
        show(withBackground, false, "加载中…");
    }

    public void showFailed(int code) {
        showFailed(true, code);
    }

    public void showFailed(boolean withBackground, int code) {
        show(withBackground, true, "加载失败(" + code + ")，点击重试");
    }

    public void dismissLoadingView() {
        failed = false;
        setVisibility(GONE);
    }

    public void setOnFailedClickListener(View.OnClickListener listener) {
        onFailedClickListener = listener;
    }

    private void show(boolean withBackground, boolean failed, String text) {
        this.failed = failed;
        setBackgroundColor(withBackground ? Color.WHITE : Color.TRANSPARENT);
        message.setText(text);
        setVisibility(VISIBLE);
        bringToFront();
    }
}
