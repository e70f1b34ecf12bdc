package com.pelmevex.app36512.js;

import android.app.Activity;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.pelmevex.app36512.js.system.SystemCookieUtil;

import tc.WebviewBridge;

/**
 * The general script interface of the app's web pages ("QFNew", "QFH5"): uploads from the page.
 */
public class WebAppInterface {
    private final Activity activity;
    private final WebviewBridge webview;
    private final boolean isWebviewActivity;
    private final String tid;
    private final int type;
    private final int bottomHeight;

    public WebAppInterface(Activity activity, WebviewBridge webview, boolean isWebviewActivity, String tid, int type, int bottomHeight) {
        this.activity = activity;
        this.webview = webview;
        this.isWebviewActivity = isWebviewActivity;
        this.tid = tid;
        this.type = type;
        this.bottomHeight = bottomHeight;
    }

    /** Picks images or videos and uploads them; the result goes to the page's callback. */
    @JavascriptInterface
    public void uploadImageOrVideo(int type, String jsUploadOptions, String jsCallbackName) {
        activity.runOnUiThread(new UploadRunnable(this, type, jsUploadOptions, jsCallbackName));
    }

    /** Whether the page shown is on one of the app's own domains (read on the UI thread). */
    static boolean isInWhiteList(WebAppInterface webAppInterface) {
        android.webkit.WebView view = webAppInterface.webview.getWebView() != null
                ? webAppInterface.webview.getWebView() : webAppInterface.webview.getX5WebView();
        String url = view.getUrl();
        return url != null && SystemCookieUtil.isAllowedHost(Uri.parse(url).getHost());
    }

    /** The tag of the web view, which events for this page carry. */
    static String getWebTag(WebAppInterface webAppInterface) {
        Object tag = webAppInterface.webview.getIView().getTag();
        return tag == null ? "" : tag.toString();
    }
}
