/*
 * Wraps an AliyunRenderView with a price tip, a full-screen button and a share icon inflated from
 * one layout. setVideoData chooses between showing the price and playing; togglePlay then pauses
 * or resumes on taps and writes the paused position back into the same info object.
 * enterFullScreen and exitFullScreen switch the window flag, the button and the portrait flag
 * together. The context must be an Activity, and setVideoData must run before the picture is
 * tapped.
 */
package com.pelmevex.app36512.wedgit.playvideo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.entity.infoflowmodule.ContentPayVideoInfo;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;

import callback.DataCallback;

/**
 * The player of a paid-content video. A video the viewer has not bought shows its price and does
 * not play (the server sends no address for it); a bought or free one plays from the progress the
 * info carries. A tap on the picture pauses or resumes; the full-screen button turns the screen.
 */
public class ContentPayVideoPlayView extends FrameLayout {
    private final AliyunRenderView renderView;
    private final TextView payTip;
    private final View fullScreenButton;
    private final View shareIcon;
    private ContentPayVideoInfo info;
    private boolean portrait = true;

    public ContentPayVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_content_pay_video_play, this);
        renderView = findViewById(R.id.render_view);
        payTip = findViewById(R.id.tv_pay_tip);
        fullScreenButton = findViewById(R.id.tv_full_screen);
        shareIcon = findViewById(R.id.tv_share);
        renderView.setOnClickListener(v -> togglePlay());
        fullScreenButton.setOnClickListener(v -> enterFullScreen());
    }

    public void setVideoData(ContentPayVideoInfo info, String videoId) {
        this.info = info;
        // A need_pay of 1 pauses whatever the view holds and shows the price instead; no data
        // source is set, so an earlier one, if any, stays loaded.
        if (info.getNeed_pay() == 1) {
            renderView.pause();
            payTip.setText(getContext().getString(R.string.content_pay_video_tip, info.getPrice()));
            payTip.setVisibility(VISIBLE);
            return;
        }
        payTip.setVisibility(GONE);
        renderView.setDataSource(info.getVideo_url());
        // Seeking to the info's saved progress before start resumes where the viewer last paused,
        // since togglePlay stores the position there.
        renderView.seekTo(info.getCurrentProgress());
        renderView.start();
    }

    /** Pausing keeps the position in the info, where the screen that opened this one reads it. */
    private void togglePlay() {
        if (renderView.isPlaying()) {
            renderView.pause();
            // The position is read after pausing, so it is the point where playback stopped.
            info.setCurrentProgress(renderView.getCurrentPosition());
        } else {
            renderView.start();
        }
    }

    /** Shows the share icon; a tap calls back. */
    public void setShareIconVisiable(DataCallback callback) {
        shareIcon.setVisibility(VISIBLE);
        shareIcon.setOnClickListener(v -> callback.getData(null));
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void enterFullScreen() {
        // Landscape orientation and the full-screen window flag are set together, and portrait
        // turns false so isPortrait tells callers the view is full screen.
        Activity activity = (Activity) getContext();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullScreenButton.setVisibility(GONE);
        portrait = false;
    }

    public void exitFullScreen() {
        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullScreenButton.setVisibility(VISIBLE);
        portrait = true;
    }
}
