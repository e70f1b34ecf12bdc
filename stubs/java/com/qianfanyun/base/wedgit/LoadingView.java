// Stand-in for the maker's loading cover (qianfanyun base library): a spinner while loading, the error code and a retry tap when loading failed.
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingView extends FrameLayout {
    private final ProgressBar progress;
    private final TextView failed;

    public LoadingView(Context context) {
        super(context);
        setClickable(true);
        setBackgroundColor(0xFFFFFFFF);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        failed = new TextView(context);
        failed.setGravity(Gravity.CENTER);
        addView(failed, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    /** Covers the content with the spinner; withBackground keeps the content hidden behind it. */
    public void showLoading(boolean withBackground) {
        setBackgroundColor(withBackground ? 0xFFFFFFFF : 0);
        progress.setVisibility(VISIBLE);
        failed.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    public void dismissLoadingView() {
        setVisibility(GONE);
    }

    public void stopLoading() {
        progress.setVisibility(GONE);
    }

    /** Shows that loading failed, with the error code. */
    public void showFailed(int code) {
        setBackgroundColor(0xFFFFFFFF);
        progress.setVisibility(GONE);
        failed.setText("加载失败(" + code + ")，点击重试");
        failed.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void setOnFailedClickListener(View.OnClickListener listener) {
        failed.setOnClickListener(listener);
    }
}
