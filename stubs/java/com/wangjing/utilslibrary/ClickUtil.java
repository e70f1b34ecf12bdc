// Stand-in for the maker's repeated-tap guard (wangjing utils library).
package com.wangjing.utilslibrary;

import android.os.SystemClock;

public class ClickUtil {
    private static long lastClick = Long.MIN_VALUE / 2;

    /** Whether this tap came less than half a second after the one before (and is to be ignored). */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClick >= 0 && now - lastClick < 500;
        lastClick = now;
        return fast;
    }
}
