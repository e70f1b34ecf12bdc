/*
 * A plain coloured view that stays invisible until playLikeAnimation runs one fade-and-grow pass
 * over it.
 */
package com.pelmevex.app36512.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The heart shown where a video is double tapped: it appears, grows and fades.
 */
public class VideoLikeView extends View {
    public VideoLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE53935);
        setAlpha(0f);
    }

    public void playLikeAnimation() {
        // Stops a pass still running, so a quick second tap starts again from full size and full
        // opacity.
        animate().cancel();
        setAlpha(1f);
        setScaleX(1f);
        setScaleY(1f);
        animate().alpha(0f).scaleX(1.5f).scaleY(1.5f).setDuration(600).start();
    }
}
