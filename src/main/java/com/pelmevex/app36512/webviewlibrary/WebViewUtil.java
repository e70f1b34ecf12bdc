/*
 * Returns the platform WebView's default user-agent string for the given context, as WebSettings
 * reports it.
 */
package com.pelmevex.app36512.webviewlibrary;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * The user agent the app's web pages and web replies send.
 */
public class WebViewUtil {
    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }
}
