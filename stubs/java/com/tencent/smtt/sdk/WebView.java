// Stand-in for the X5 (Tencent TBS) web view: the X5 core needs a device download, so this is the system WebView under X5's names.
package com.tencent.smtt.sdk;

import android.content.Context;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public void evaluateJavascript(String script, final ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback == null ? null : callback::onReceiveValue);
    }

    /** The X5 core's extension; null while the X5 core is not loaded, which is always the case here. */
    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    public void setDownloadListener(final DownloadListener listener) {
        super.setDownloadListener(listener == null ? null : listener::onDownloadStart);
    }

    public HitTestResult getX5HitTestResult() {
        android.webkit.WebView.HitTestResult result = super.getHitTestResult();
        return new HitTestResult(result.getType(), result.getExtra());
    }

    public static class HitTestResult {
        public static final int IMAGE_TYPE = android.webkit.WebView.HitTestResult.IMAGE_TYPE;
        public static final int SRC_IMAGE_ANCHOR_TYPE = android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
        private final int type;
        private final String extra;

        public HitTestResult(int type, String extra) {
            this.type = type;
            this.extra = extra;
        }

        public int getType() {
            return type;
        }

        public String getExtra() {
            return extra;
        }
    }
}
