// Stand-in for the maker's thread helper (wangjing utils library): delayed work on the main thread.
package com.wangjing.utilslibrary;

import android.os.Handler;
import android.os.Looper;

public class ThreadHelper {
    private static final ThreadHelper instance = new ThreadHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ThreadHelper getInstance() {
        return instance;
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
