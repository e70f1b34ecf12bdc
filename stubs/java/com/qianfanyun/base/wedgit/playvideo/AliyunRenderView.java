// Stand-in for the maker's Aliyun player view (qianfanyun base library over the Aliyun player SDK, which needs a device): keeps the source, position and play state; draws nothing.
package com.qianfanyun.base.wedgit.playvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AliyunRenderView extends FrameLayout {
    private String dataSource;
    private long position;
    private boolean playing;

    public AliyunRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataSource(String url) {
        dataSource = url;
        position = 0;
        playing = false;
    }

    public void seekTo(long positionMs) {
        position = positionMs;
    }

    public long getCurrentPosition() {
        return position;
    }

    /** Plays the source set; without one nothing plays. */
    public void start() {
        playing = dataSource != null && !dataSource.isEmpty();
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    private com.aliyun.player.IPlayer.OnStateChangedListener stateListener;
    private boolean mute;

    public void setOnStateChangedListener(com.aliyun.player.IPlayer.OnStateChangedListener listener) {
        stateListener = listener;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }
}
