// Stand-in for the maker's X5 web view (wangjing qfwebview library): the X5 stand-in view with the builder's settings, scripts and page hooks.
package com.wangjing.qfwebview.customx5;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import tc.WebviewBridge;
import webviewcore.WebViewBuilder;

public class CustomWebviewX5 extends com.tencent.smtt.sdk.WebView implements WebviewBridge {

    public CustomWebviewX5(Context context) {
        super(context);
    }

    @Override
    public View getIView() {
        return this;
    }

    @Override
    public WebView getWebView() {
        return null;
    }

    @Override
    public com.tencent.smtt.sdk.WebView getX5WebView() {
        return this;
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
    public WebView.HitTestResult getHitTestResult2() {
        return getHitTestResult();
    }

    @Override
    public com.tencent.smtt.sdk.WebView.HitTestResult getHitTestResult2X5() {
        return getX5HitTestResult();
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
    public void setWebviewBuilderWithBuild(final WebViewBuilder builder) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(builder.javaScriptEnabled);
        settings.setDomStorageEnabled(builder.domStorageEnabled);
        settings.setCacheMode(builder.cacheMode);
        if (builder.userAgent != null) {
            settings.setUserAgentString(builder.userAgent);
        }
        setTag(builder.name);
        for (Map.Entry<String, Object> entry : builder.javascriptInterfaces.entrySet()) {
            addJavascriptInterface(entry.getValue(), entry.getKey());
        }
        // the page hooks whose arguments the X5 and system engines share
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return builder.x5UrlLoadingHandler != null && builder.x5UrlLoadingHandler.shouldOverrideUrlLoading(CustomWebviewX5.this, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (builder.x5WebListener != null) builder.x5WebListener.onPageStarted(url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (builder.x5WebListener != null) builder.x5WebListener.onPageFinished(url);
            }
        });
    }
}
