package com.pelmevex.app36512.common;

import android.content.res.Resources;

/**
 * Sizes of the device the app runs on.
 */
public class AppPaths {
    /** The screen's width in pixels. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    /** The folder of videos transcoded for a post, emptied when the editor closes. */
    public static final String VIDEO_TEMP_DIR = System.getProperty("java.io.tmpdir") + "/video_temp/";
}
