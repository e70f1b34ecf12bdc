/*
 * Static helpers that share no state and go straight to the platform on each call. They convert dp
 * to pixels, check the network before publishing (with a toast on failure), look for a running
 * service, read asset text and create folders.
 */
package com.pelmevex.app36512.util;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.Toast;

import com.pelmevex.app36512.R;
import com.wangjing.utilslibrary.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Sizes, publishing checks, running services, and reading the app's own files.
 */
public class FileUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Publishing needs a network; without one the user is told and false comes back. */
    public static boolean checkCanPublish(Context context, int type) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.pai_publish_no_network, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /** Whether a service of this class name runs in the app. */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; the match is on the full class name,
        // and className must not be null.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The text of an asset file (UTF-8), or "" when there is none. */
    public static String readAssetText(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies in 4 KB chunks until read reports the end of the stream, so the whole file is
            // held in memory.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return "";
        }
    }

    /** Makes the folder (and its parents) when it is not there yet. */
    public static void initDir(String dir) {
        new java.io.File(dir).mkdirs();
    }
}
