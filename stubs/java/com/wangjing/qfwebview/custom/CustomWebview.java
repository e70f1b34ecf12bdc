// Stand-in for the maker's system web view (wangjing qfwebview library): applies a WebViewBuilder to android.webkit.WebView.
package com.wangjing.qfwebview.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import tc.WebviewBridge;
import webviewcore.WebViewBuilder;

public class CustomWebview extends WebView implements WebviewBridge {
    private WebViewBuilder builder;

    public CustomWebview(Context context) {
        super(context);
    }

    @Override
    public View getIView() {
        return this;
    }

    @Override
    public WebView getWebView() {
        return this;
    }

    @Override
    public com.tencent.smtt.sdk.WebView getX5WebView() {
        return null;
    }

    @Override
    public int getScrollY2() {
        return getScrollY();
    }

    @Override
    public String getUserAgentString() {
        return getSettings().getUserAgentString();
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean accept) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, accept);
    }

    @Override
    public HitTestResult getHitTestResult2() {
        return getHitTestResult();
    }

    @Override
    public com.tencent.smtt.sdk.WebView.HitTestResult getHitTestResult2X5() {
        return null;
    }

    @Override
    public void callJs(String js) {
        loadUrl(js.startsWith("javascript:") ? js : "javascript:" + js);
    }

    @Override
    public void runJs(String js) {
        callJs(js);
    }

    @Override
    public void release() {
        destroy();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (builder != null && builder.onScrollChangedListener != null) {
            builder.onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public void setWebviewBuilderWithBuild(final WebViewBuilder builder) {
        this.builder = builder;
        WebView.setWebContentsDebuggingEnabled(builder.debug);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(builder.javaScriptEnabled);
        settings.setDomStorageEnabled(builder.domStorageEnabled);
        settings.setCacheMode(builder.cacheMode);
        if (builder.userAgent != null) {
            settings.setUserAgentString(builder.extraInfo == null ? builder.userAgent : builder.userAgent + "; " + builder.extraInfo);
        }
        setTag(builder.name);
        for (Map.Entry<String, Object> entry : builder.javascriptInterfaces.entrySet()) {
            addJavascriptInterface(entry.getValue(), entry.getKey());
        }
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return builder.urlLoadingHandler != null && builder.urlLoadingHandler.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return builder.urlLoadingHandler != null && builder.urlLoadingHandler.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return builder.requestInterceptor == null ? null : builder.requestInterceptor.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (builder.webListener != null) builder.webListener.onPageStarted(url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (builder.webListener != null) builder.webListener.onPageFinished(url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (builder.webListener != null) builder.webListener.onReceivedSslError(handler, error);
                else handler.cancel();
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (builder.webListener != null) builder.webListener.onProgressChanged(newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                if (builder.webListener == null) return false;
                builder.webListener.onJsAlert(url, message, result);
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (builder.webListener != null) builder.webListener.onPermissionRequest(request);
                else request.deny();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (builder.webListener != null) builder.webListener.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                if (builder.webListener != null) builder.webListener.onHideCustomView();
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (builder.webListener != null) builder.webListener.onReceivedTitle(title);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                return builder.fileChooserCallback != null && builder.fileChooserCallback.onShowFileChooser(callback, params);
            }
        });
    }
}
