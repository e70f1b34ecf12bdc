// Stand-in for the maker's web view set-up (qianfanyun base library): the settings every page view gets.
package com.qianfanyun.base.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewSettingUtil {

    public static void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    public static void initX5WebView(com.tencent.smtt.sdk.WebView webView) {
        initWebView(webView);
    }
}
