/*
 * Keeps a capped in-memory list of recent API calls and reads the device's Android ID, model and
 * OS release from the platform. The log is static shared state behind the class lock.
 */
package com.pelmevex.app36512.util;

import android.content.Context;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Device id and the log of recent API calls shown on the debug screens.
 */
public class DeviceInfoUtil {
    private static final int MAX_LOGS = 100;
    private static final List<String> apiLogs = new ArrayList<>();

    public static synchronized void saveApiLog(String apiUrl, String param) {
        apiLogs.add(apiUrl + "\n" + param);
        // Drops the oldest entry once the cap is passed, so the 101st call removes index 0 and the
        // list stays at 100.
        if (apiLogs.size() > MAX_LOGS) {
            apiLogs.remove(0);
        }
    }


    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure.getString can return null; callers get an empty string instead.
        return id == null ? "" : id;
    }

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }
}
