/*
 * Reads the "video_back_button" preference from the shared PreferenceHelper each time it is asked;
 * nothing is cached here.
 */
package com.pelmevex.app36512.webviewlibrary;

import preference.PreferenceHelper;

/**
 * The site's web view options.
 */
public class WebviewConfig {
    /** Whether full-screen videos get the app's own back button (off unless the site turns it on). */
    public static boolean needsVideoBackButton() {
        return PreferenceHelper.getInstance().getBoolean("video_back_button", false);
    }
}
