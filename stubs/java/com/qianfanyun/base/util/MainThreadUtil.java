// Stand-in for the maker's device-info helper (qianfanyun base library): model and system of this device.
package com.qianfanyun.base.util;

import android.os.Build;

public class MainThreadUtil {
    public static final MainThreadUtil instance = new MainThreadUtil();

    public String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE;
    }
}
