// Stand-in for the maker's loading/empty/failed overlay (qianfanyun base library): a spinner or a message over the page.
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingView extends FrameLayout {
    private final ProgressBar progress;
    private final TextView message;
    private final ImageView back;
    private final ImageView share;
    private View.OnClickListener failedListener;
    private boolean showLoading = true;
    private boolean failed;

    public LoadingView(Context context) {
        super(context);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        share = new ImageView(context);
        share.setImageResource(android.R.drawable.ic_menu_share);
        addView(share, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setVisibility(GONE);
    }

    /** transparent: the page shows through the overlay. */
    private void show(boolean loading, String text, boolean transparent) {
        failed = false;
        back.setVisibility(GONE);
        share.setVisibility(GONE);
        progress.setVisibility(loading && showLoading ? VISIBLE : GONE);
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
        if (emptyListener != null) {
            setOnClickListener(emptyListener);
        }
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
        failed = true;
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

    public void setShowLoading(boolean show) {
        showLoading = show;
    }

    public void startLoading() {
        showLoading(false);
    }

    public void hideLoading() {
        dismissLoadingView();
    }

    public void showEmpty(boolean transparent) {
        showEmpty("暂无数据", transparent);
    }

    public void showNoData() {
        showEmpty(false);
    }

    /** A failure with the server's text; a tap retries. */
    public void showFailedWithMessage(boolean transparent, String text) {
        showFailed(transparent, 0);
        message.setText(text);
    }

    /** The error page for a server code (1122: not signed in); a tap retries. */
    public void showError(int code) {
        showFailedWithMessage(false, code == 1122 ? "登录后才能查看，点击登录" : "出错了(" + code + ")，点击重试");
    }

    public boolean isError() {
        return failed && getVisibility() == VISIBLE;
    }

    /** The page of a user who cannot be shown: the server's text, a back and (maybe) a share button. */
    public void showUserUnavailable(String uid, boolean isFollow, boolean transparent, boolean showShare, String text) {
        showFailedWithMessage(transparent, text);
        back.setVisibility(VISIBLE);
        share.setVisibility(showShare ? VISIBLE : GONE);
    }

    public void setOnFailedClickListener(View.OnClickListener listener, int unused) {
        setOnFailedClickListener(listener);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    public ImageView getShareIv() {
        return share;
    }

    public void showEmpty(boolean transparent, String text) {
        showEmpty(text, transparent);
        message.setOnClickListener(emptyListener);
    }

    /** True while the spinner shows (no answer yet). */
    public boolean isLoading() {
        return isShowing() && progress.getVisibility() == VISIBLE;
    }

    public void dismiss() {
        dismissLoadingView();
    }

    /** The server's message in place of the page. */
    public void showEmptyMessage(String text, boolean transparent) {
        showEmpty(text, transparent);
    }

    public void showMessage(String text, boolean transparent) {
        showEmpty(text, transparent);
    }

    public void showFailedWithMessage(String text, boolean transparent) {
        showFailedWithMessage(transparent, text);
    }

    public void showError(boolean transparent, int code) {
        showFailed(transparent, code);
    }

    private View.OnClickListener emptyListener;

    /** A tap on the empty page calls the listener. */
    public void setOnEmptyClickListener(View.OnClickListener listener) {
        emptyListener = listener;
        message.setOnClickListener(listener);
    }

    public void hide() {
        dismissLoadingView();
    }

    public void showNoMore(boolean transparent) {
        showEmpty("没有更多了", transparent);
    }

    /** The empty page with its text (the picture is not drawn). */
    public void showEmpty(int icon, String text) {
        showEmpty(text, false);
    }

    public void showContent() {
        dismissLoadingView();
    }

    /** The back mark on the loading cover and what it does. */
    public void setBackListener(View.OnClickListener listener, int unused) {
        back.setOnClickListener(listener);
        back.setVisibility(VISIBLE);
    }

    /** Hides the cover and all it shows. */
    public void dismissAll() {
        back.setVisibility(GONE);
        setVisibility(GONE);
    }

    /** The loading state (pai home). */
    public void showLoadingView(boolean transparent) {
        showLoading(transparent);
    }

    /** Moves the state's content down, e.g. below a page's title bar. */
    public void setPaddingTop(int top) {
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    public void dismissLoading() {
        dismissLoadingView();
    }

    /** Whether the cover shows a message that is neither loading nor a failure (the empty page). */
    public boolean isEmptyShown() {
        return getVisibility() == VISIBLE && !failed && progress.getVisibility() != VISIBLE;
    }

    /** The empty page with its picture (the stand-in shows the text alone). */
    public void showEmpty(int imageRes, String text, boolean transparent) {
        showEmpty(text, transparent);
    }

    /** The page's content shows: the overlay goes. */
    public void showContentView() {
        showContent();
    }

    public void showErrorMessage(boolean transparent, String text) {
        showFailedWithMessage(transparent, text);
    }

    public void showErrorCode(boolean transparent, int code) {
        showError(transparent, code);
    }

    public boolean isShowingLoading() {
        return isLoading();
    }

    public void showEmptyState(boolean transparent) {
        showEmpty(transparent);
    }
}
