/*
 * Leaves onTick and onFinish abstract and passes the total time and the tick interval, both in
 * milliseconds, straight to CountDownTimer.
 */
package com.pelmevex.app36512.wedgit;

import android.os.CountDownTimer;

/**
 * A countdown with a tick every interval and a last call at the end.
 */
public abstract class AppCountDownTimer extends CountDownTimer {

    public AppCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
