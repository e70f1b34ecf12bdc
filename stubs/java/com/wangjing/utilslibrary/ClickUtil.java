// Stand-in for the maker's double-tap guard (wangjing utils library): a tap soon after the last one is a fast click.
package com.wangjing.utilslibrary;

import android.app.ActivityThread;
import android.os.SystemClock;

public class ClickUtil {
    private static final long MIN_INTERVAL_MS = 500;
    private static long lastClickTime;
    /** The run of the app the last tap was made in; a tap of an earlier run does not count. */
    private static Object lastClickApp;

    /** True when this tap comes less than half a second after the previous one. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        Object app = ActivityThread.currentApplication();
        boolean fast = app == lastClickApp && now - lastClickTime < MIN_INTERVAL_MS;
        lastClickTime = now;
        lastClickApp = app;
        return fast;
    }

    private static long lastDoubleCheckTime;

    /** True when this tap comes within interval ms of the previous tap asked about here. */
    public static synchronized boolean isDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        boolean twice = lastDoubleCheckTime != 0 && now - lastDoubleCheckTime < interval;
        lastDoubleCheckTime = twice ? 0 : now;
        return twice;
    }
}
