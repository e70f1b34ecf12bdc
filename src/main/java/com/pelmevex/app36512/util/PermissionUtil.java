/*
 * Checks location permission synchronously and answers through a two-method callback; it never
 * asks the user for the permission.
 */
package com.pelmevex.app36512.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Checks the location permission before a screen asks for the position.
 */
public class PermissionUtil {

    public interface PermissionCallback {
        void hasPermission();

        void noPermission();
    }

    /** Answers at once whether fine or coarse location is granted; tip is what the screen wants it for. */
    public static void checkPermission(Activity activity, String tip, PermissionCallback callback) {
        // Either grant is enough, so a coarse-only grant takes the hasPermission path; exactly one
        // callback method runs per call.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            callback.hasPermission();
        } else {
            callback.noPermission();
        }
    }
}
