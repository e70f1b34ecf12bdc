/*
 * Plays video through a new MediaPlayer that each prepare() call creates and that renders onto
 * this view's SurfaceTexture. prepare() always releases the previous player first, wires the
 * optional MediaPlayerCallback to the new one, and starts playback from its prepared listener;
 * release() frees the player and fires the stop callback. The callbacks are read when prepare()
 * runs, except onPrepared and the start callback, which are read when the player becomes ready.
 * The path must be set before prepare().
 */
package com.pelmevex.app36512.wedgit.listVideo.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays one video file on a texture: prepare() loads the path and starts it, release() stops it.
 * The callbacks hear the player's events, its start and its stop.
 */
public class TextureVideoView extends TextureView {
    public interface MediaPlayerCallback {
        void onPrepared(MediaPlayer mediaPlayer);

        void onCompletion(MediaPlayer mediaPlayer);

        void onBufferingUpdate(MediaPlayer mediaPlayer, int percent);

        boolean onInfo(MediaPlayer mediaPlayer, int what, int extra);

        void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height);

        boolean onError(MediaPlayer mediaPlayer, int what, int extra);
    }

    public interface VideoPlayStopCallback {
        void onStopCallback();
    }

    public interface VideoPlayStartCallback {
        void onStartCallback();
    }

    private MediaPlayer mediaPlayer;
    private String videoPath;
    private MediaPlayerCallback mediaPlayerCallback;
    private VideoPlayStopCallback stopCallback;
    private VideoPlayStartCallback startCallback;

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaPlayerCallback(MediaPlayerCallback mediaPlayerCallback) {
        this.mediaPlayerCallback = mediaPlayerCallback;
    }

    public void setVideoPlayStopCallback(VideoPlayStopCallback stopCallback) {
        this.stopCallback = stopCallback;
    }

    public void setVideoPlayStartCallback(VideoPlayStartCallback startCallback) {
        this.startCallback = startCallback;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /** Loads the path and starts playing once ready; a path that can't be played goes to onError. */
    public void prepare() {
        // Releasing first means a repeated prepare() never keeps the previous player, and the stop
        // callback fires for it before the new one starts.
        release();
        mediaPlayer = new MediaPlayer();
        // Listeners are attached only if a callback is set at this moment; a callback set later
        // does not reach this player's completion, buffering, info, size or error events.
        if (mediaPlayerCallback != null) {
            mediaPlayer.setOnCompletionListener(mediaPlayerCallback::onCompletion);
            mediaPlayer.setOnBufferingUpdateListener(mediaPlayerCallback::onBufferingUpdate);
            mediaPlayer.setOnInfoListener(mediaPlayerCallback::onInfo);
            mediaPlayer.setOnVideoSizeChangedListener(mediaPlayerCallback::onVideoSizeChanged);
            mediaPlayer.setOnErrorListener(mediaPlayerCallback::onError);
        }
        MediaPlayer player = mediaPlayer;
        player.setOnPreparedListener(mp -> {
            if (mediaPlayerCallback != null) {
                mediaPlayerCallback.onPrepared(mp);
            }
            // Playback starts here, after onPrepared, so the start callback fires only once the
            // player has been told to start.
            mp.start();
            if (startCallback != null) {
                startCallback.onStartCallback();
            }
        });
        try {
            // The surface is created only when the texture is available; otherwise preparing goes
            // on with no surface set on the player.
            if (isAvailable()) {
                player.setSurface(new Surface(getSurfaceTexture()));
            }
            player.setDataSource(videoPath);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            if (mediaPlayerCallback != null) {
                mediaPlayerCallback.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
            release();
        }
    }

    /** Stops and frees the player; the stop callback hears it. */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            if (stopCallback != null) {
                stopCallback.onStopCallback();
            }
        }
    }
}
