// Stand-in for the maker's log helper (wangjing utils library): writes to android.util.Log when enabled.
package com.wangjing.utilslibrary;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";
    private static boolean enabled = true;

    public static void enableLog() {
        enabled = true;
    }

    public static void info(String msg) {
        if (enabled) Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        if (enabled) Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        if (enabled) Log.d(TAG, String.valueOf(msg));
    }

    public static void print(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (enabled) Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void error(String msg) {
        android.util.Log.e("LogUtil", msg);
    }
}
