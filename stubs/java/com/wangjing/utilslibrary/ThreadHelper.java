// Stand-in for the maker's main-thread helper (wangjing utils library).
package com.wangjing.utilslibrary;

import android.os.Handler;
import android.os.Looper;

public class ThreadHelper {
    private static final ThreadHelper instance = new ThreadHelper();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ThreadHelper getInstance() {
        return instance;
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        main.postDelayed(runnable, delayMillis);
    }
}
