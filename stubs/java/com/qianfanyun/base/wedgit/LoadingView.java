// Stand-in for the maker's loading view (qianfanyun base library): a cover over the screen that shows loading, or a failure the user taps to retry.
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
    private final TextView failedText;
    private View.OnClickListener onFailedClickListener;

    public LoadingView(Context context) {
        super(context);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        failedText = new TextView(context);
        failedText.setGravity(Gravity.CENTER);
        addView(failedText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // a tap on the failure retries; while loading, the cover only keeps taps off the screen
        setOnClickListener(v -> {
            if (failedText.getVisibility() == VISIBLE && onFailedClickListener != null) {
                onFailedClickListener.onClick(v);
            }
        });
        setVisibility(GONE);
    }

    /** Shows the spinner; with seeThrough the screen below stays visible. */
    public void showLoading(boolean seeThrough) {
        setBackgroundColor(seeThrough ? Color.TRANSPARENT : Color.WHITE);
        progress.setVisibility(VISIBLE);
        failedText.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    /** Shows that loading failed, with the failure's code. */
    public void showFailed(int code) {
        setBackgroundColor(Color.WHITE);
        progress.setVisibility(GONE);
        failedText.setText("加载失败(" + code + ")，点击重试");
        failedText.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void setOnFailedClickListener(View.OnClickListener listener) {
        onFailedClickListener = listener;
    }

    public void dismissLoadingView() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
