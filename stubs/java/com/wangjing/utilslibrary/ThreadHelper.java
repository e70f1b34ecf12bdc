// Stand-in for the maker's thread helper (wangjing utils library): runs on the main thread.
package com.wangjing.utilslibrary;

import android.os.Handler;
import android.os.Looper;

public class ThreadHelper {
    private static final ThreadHelper instance = new ThreadHelper();

    public static ThreadHelper getInstance() {
        return instance;
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
