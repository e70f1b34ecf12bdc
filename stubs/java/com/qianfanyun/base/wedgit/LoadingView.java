// Stand-in for the maker's loading/empty/failed overlay (qianfanyun base library): a spinner or a message over the page.
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingView extends FrameLayout {
    private final ProgressBar progress;
    private final TextView message;
    private View.OnClickListener failedListener;

    public LoadingView(Context context) {
        super(context);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    /** transparent: the page shows through the overlay. */
    private void show(boolean loading, String text, boolean transparent) {
        progress.setVisibility(loading ? VISIBLE : GONE);
        message.setVisibility(text == null ? GONE : VISIBLE);
        message.setText(text);
        message.setOnClickListener(null);
        message.setClickable(false);
        setOnClickListener(null);
        setClickable(false);
        setBackgroundColor(transparent ? Color.TRANSPARENT : Color.WHITE);
        setVisibility(VISIBLE);
    }

    public void showLoading(boolean transparent) {
        show(true, null, transparent);
    }

    public void showEmpty(String text, boolean transparent) {
        show(false, text, transparent);
    }

    public void showTip(String text, boolean transparent) {
        show(false, text, transparent);
    }

    /** Tapping the failure calls the listener set with setOnFailedClickListener. */
    public void showFailed(boolean transparent, int code) {
        show(false, "加载失败，点击重试(" + code + ")", transparent);
        // the listener is looked up at the tap: callers often set it right after this call
        View.OnClickListener retry = v -> {
            if (failedListener != null) failedListener.onClick(v);
        };
        message.setOnClickListener(retry);
        setOnClickListener(retry);
    }

    public void setOnFailedClickListener(View.OnClickListener listener) {
        failedListener = listener;
    }

    public void setLoadingVisible(boolean visible) {
        progress.setVisibility(visible ? VISIBLE : GONE);
        setVisibility(visible || message.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }

    public void hideTip() {
        message.setVisibility(GONE);
        setVisibility(progress.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }

    public void dismissLoadingView() {
        setVisibility(GONE);
    }

    public void showFailed(int code) {
        showFailed(false, code);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void showLoadingView() {
        showLoading(false);
    }

    public void showLoading() {
        showLoading(false);
    }

    public void stopLoading() {
        progress.setVisibility(GONE);
    }
}
