package com.pelmevex.app36512.js.system;

import android.webkit.CookieManager;

/**
 * The cookies of the system WebView.
 */
public class SystemCookieUtil {

    /** Drops every cookie, so web pages ask the server for the user's data again. */
    public static void removeCookie() {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
