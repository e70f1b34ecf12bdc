/*
 * Marks the configuration as loaded by stamping the current time in milliseconds and clearing the
 * first-config flag on MyApplication.
 */
package com.pelmevex.app36512.util;

import android.content.Context;

import com.pelmevex.app36512.MyApplication;

/**
 * Loads the app's configuration; the main tab and the 3 hour refresh read when it was last done.
 */
public class ConfigInitializer {

    public static void init(Context context, boolean isUpdate) {
        MyApplication.mConfigLastUpdateTime = System.currentTimeMillis();
        MyApplication.mIsConfigFirstConfig = false;
    }
}
