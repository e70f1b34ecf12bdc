package com.pelmevex.app36512.common;

import android.content.res.Resources;

/**
 * Sizes of the device the app runs on.
 */
public class AppPaths {
    /** The screen's width in pixels. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
}
