/*
 * init stores SystemClock.elapsedRealtime, a clock that keeps counting through deep sleep.
 */
package com.pelmevex.app36512.util;

import android.os.SystemClock;

/**
 * Start-up bookkeeping: when this process started.
 */
public class StartupUtil {
    public static long startTime;

    public static void init() {
        startTime = SystemClock.elapsedRealtime();
    }
}
