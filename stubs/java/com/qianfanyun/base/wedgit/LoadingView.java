// Stand-in for the maker's loading overlay (qianfanyun base library): a spinner while loading, a failed text with the error code, or nothing.
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingView extends FrameLayout {
    private final ProgressBar progress;
    private final TextView failedText;

    public LoadingView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        failedText = new TextView(context);
        failedText.setGravity(Gravity.CENTER);
        addView(failedText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dismissLoadingView();
    }

    /** Covers the screen with the spinner; withBackground false leaves the screen behind visible. */
    public void showLoading(boolean withBackground) {
        setBackgroundColor(withBackground ? Color.WHITE : Color.TRANSPARENT);
        showLoadingView();
    }

    public void showLoadingView() {
        setVisibility(VISIBLE);
        progress.setVisibility(VISIBLE);
        failedText.setVisibility(GONE);
    }

    /** Shows that loading failed, with the error code. */
    public void showFailed(int code) {
        setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        failedText.setText("加载失败（" + code + "）");
        failedText.setVisibility(VISIBLE);
    }

    public void dismissLoadingView() {
        setVisibility(GONE);
    }
}
