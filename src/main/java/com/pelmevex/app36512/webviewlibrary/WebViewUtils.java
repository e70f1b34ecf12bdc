/*
 * Exposes one shared Config instance whose getter reads the "web_cache_enabled" preference on
 * every call, so a changed setting counts from the next call on.
 */
package com.pelmevex.app36512.webviewlibrary;

import preference.PreferenceHelper;

/**
 * The web view settings of the app.
 */
public class WebViewUtils {
    public static final Config config = new Config();

    public static class Config {
        /** Whether pages may come from the web view's cache; on unless turned off. */
        public boolean isCacheEnabled() {
            return PreferenceHelper.getInstance().getBoolean("web_cache_enabled", true);
        }
    }
}
