// Stand-in for the maker's page state view (qianfanyun base library): loading, empty, failed and unavailable-user states over a page.
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingView extends FrameLayout {
    public static final int HIDDEN = 0, LOADING = 1, EMPTY = 2, FAILED = 3, UNAVAILABLE = 4;

    private final ProgressBar progress;
    private final TextView message;
    private final ImageView back;
    private final ImageView share;
    private int state = HIDDEN;
    private boolean showLoading = true;
    private OnClickListener failedListener;

    public LoadingView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        box.addView(progress);
        box.addView(message);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        share = new ImageView(context);
        share.setImageResource(android.R.drawable.ic_menu_share);
        addView(share, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setOnClickListener(v -> {
            if ((state == FAILED || state == UNAVAILABLE) && failedListener != null) {
                failedListener.onClick(v);
            }
        });
        show(HIDDEN, null);
    }

    private void show(int newState, String text) {
        state = newState;
        setVisibility(newState == HIDDEN ? GONE : VISIBLE);
        progress.setVisibility(newState == LOADING && showLoading ? VISIBLE : GONE);
        message.setText(text == null ? "" : text);
        back.setVisibility(newState == UNAVAILABLE ? VISIBLE : GONE);
        share.setVisibility(newState == UNAVAILABLE ? VISIBLE : GONE);
    }

    public void setShowLoading(boolean show) {
        showLoading = show;
    }

    public void showLoading(boolean withBackground) {
        show(LOADING, null);
    }

    public void startLoading() {
        show(LOADING, null);
    }

    public void dismissLoadingView() {
        show(HIDDEN, null);
    }

    public void hideLoading() {
        show(HIDDEN, null);
    }

    public void showEmpty(boolean withBackground) {
        show(EMPTY, "暂无数据");
    }

    public void showNoData() {
        show(EMPTY, "暂无数据");
    }

    public void showFailed(int code) {
        show(FAILED, "加载失败(" + code + ")，点击重试");
    }

    public void showFailed(boolean withBackground, int code) {
        showFailed(code);
    }

    public void showFailedWithMessage(boolean withBackground, String text) {
        show(FAILED, text);
    }

    /** The error page for a server code (1122: not signed in). */
    public void showError(int code) {
        show(FAILED, code == 1122 ? "登录后才能查看，点击登录" : "出错了(" + code + ")，点击重试");
    }

    public boolean isError() {
        return state == FAILED;
    }

    /** The page of a user who cannot be shown, with the server's text, a back and a share button. */
    public void showUserUnavailable(String uid, boolean isFollow, boolean withBackground, boolean showShare, String text) {
        show(UNAVAILABLE, text);
        share.setVisibility(showShare ? VISIBLE : GONE);
    }

    public void setOnFailedClickListener(OnClickListener listener) {
        failedListener = listener;
    }

    public void setOnFailedClickListener(OnClickListener listener, int unused) {
        failedListener = listener;
    }

    public void setOnBackClickListener(OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    public ImageView getShareIv() {
        return share;
    }
}
