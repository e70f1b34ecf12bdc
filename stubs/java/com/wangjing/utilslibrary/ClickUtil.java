// Stand-in for the maker's repeated-tap guard (wangjing utils library).
package com.wangjing.utilslibrary;

import android.os.SystemClock;

public class ClickUtil {
    private static long last;

    /** Whether this tap came within half a second of the previous one. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = last != 0 && now - last < 500;
        last = now;
        return fast;
    }
}
