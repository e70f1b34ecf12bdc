/*
 * Fades a cover image out over 500 ms, then leaves it invisible; the started animation keeps
 * drawing after the visibility change, so the fade still shows.
 */
package com.pelmevex.app36512.newforum.adapter;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

class CoverFadeRunnable implements Runnable {

    final ImageView sdvCover;

    CoverFadeRunnable(ImageView sdvCover) {
        this.sdvCover = sdvCover;
    }

    public void run() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);
        sdvCover.startAnimation(alphaAnimation);//播放图片消失动画
        sdvCover.setVisibility(View.INVISIBLE);
    }
}
