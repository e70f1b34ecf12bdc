// Stand-in for the maker's system-info helper (qianfanyun base library): the build's OS and maker.
package com.qianfanyun.base.util;

import android.os.Build;

public class SystemInfoUtil {

    public static String osVersion() {
        return "Android " + Build.VERSION.RELEASE + " (" + Build.DISPLAY + ")";
    }

    public static String manufacturer() {
        return Build.MANUFACTURER;
    }
}
