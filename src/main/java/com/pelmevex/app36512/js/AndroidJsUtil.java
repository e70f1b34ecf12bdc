/*
 * Each getter reads one asset file in full and returns it as UTF-8 text, and it reads the asset
 * again on every call.
 */
package com.pelmevex.app36512.js;

import android.content.Context;

import com.wangjing.utilslibrary.ActivityUtil;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The bridge scripts injected into post pages, read from the app's assets (js/*.js). A script
 * that is not among the assets is empty.
 */
public class AndroidJsUtil {

    public static String getAndroidJs(Context context) {
        return read(context, "js/android.js");
    }

    public static String getAndroidWapJs(Context context) {
        return read(context, "js/android_wap.js");
    }

    public static String getAndroidVideoJs(Context context) {
        return read(context, "js/android_video.js");
    }

    /** The vConsole debugging panel. */
    public static String getVConsoleJs() {
        // Takes its context from ActivityUtil, since this getter has no context parameter.
        return read(ActivityUtil.getContext(), "js/vconsole.js");
    }

    private static String read(Context context, String asset) {
        try (InputStream in = context.getAssets().open(asset)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
