/*
 * Builds a CustomWebview at runtime, exposes one WebAppInterface under two JavaScript names, and
 * listens on the app bus for the events the bridge leads to. Each screen gets a unique webviewTag,
 * and every handler compares the event's tag with it. With several web screens open, only the one
 * that made the request reacts. init registers on the bus and onDestroy undoes it.
 */
package com.pelmevex.app36512.webviewlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.js.WebAppInterface;
import com.pelmevex.app36512.js.system.SystemCookieUtil;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_RefreshEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_jumpNewWebviewEvent;
import com.qianfanyun.base.util.ImageSaveUtil;
import com.wangjing.qfwebview.custom.CustomWebview;

import h1.ImageSaveEvent;
import jsbridge.JsCallbackSender;
import systemwebview.WebListener;
import webviewcore.WebViewBuilder;
import z0.JumpMainEvent;

/**
 * 网页: the page at the "url" extra in the system web view, under the caller's title ("title")
 * or else the page's own; back goes through the page's history before it closes the screen. The
 * page reaches the app through the bridge the post page registers (QFH5, QFNew); this screen
 * answers the calls that need a screen.
 */
public class SystemWebviewActivity extends BaseActivity {
    private CustomWebview webView;
    private Toolbar toolbar;
    private String webviewTag;

    /** Opens the page at url under title (empty: the page's own). The display choices are not used by this screen. */
    public static void jump(Context context, String url, String title, boolean choice1, boolean choice2,
                            boolean choice3, int type, boolean choice4, String extra) {
        Intent intent = new Intent(context, SystemWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Starting an activity from a non-activity context, such as the application, needs a new
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_webview);
        final String title = getIntent().getStringExtra("title");
        toolbar = findViewById(R.id.toolbar);
        // An empty or missing title falls back to the activity's label until the page reports its
        // own title.
        setBaseBackToolbar(toolbar, TextUtils.isEmpty(title) ? getTitle().toString() : title);
        // identityHashCode gives each instance its own tag, which serves both as the builder's
        // name and as the filter for bus events.
        webviewTag = "SystemWebviewActivity" + System.identityHashCode(this);
        webView = new CustomWebview(this);
        ((FrameLayout) findViewById(R.id.fl_webview)).addView(webView);
        // One bridge object serves both QFNew and QFH5, so a page using either name reaches the
        // same methods.
        WebAppInterface bridge = new WebAppInterface(this, webView, true, "", 0, 0);
        webView.setWebviewBuilderWithBuild(new WebViewBuilder()
                .setName(webviewTag)
                .setJavaScriptEnabled(true)
                .setDomStorageEnabled(true)
                .setCacheMode(WebSettings.LOAD_DEFAULT)
                .addJavascriptInterface(bridge, "QFNew")
                .addJavascriptInterface(bridge, "QFH5")
                .setWebListener(new WebListener() {
                    @Override
                    public void onReceivedTitle(String pageTitle) {
                        // A page title replaces the toolbar text only when the caller gave none;
                        // the caller's title always wins.
                        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                            toolbar.setTitle(pageTitle);
                        }
                    }
                }));
        // Registered before the page loads, so events from the page's first bridge calls reach
        // this screen.
        MyApplication.getBus().register(this);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                // syncBBSCookie runs only for URLs starting with "http" (https included), and
                // before loadUrl.
                SystemCookieUtil.syncBBSCookie(this, url);
            }
            webView.loadUrl(url);
        }
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no event handler can touch the WebView after it is destroyed.
        MyApplication.getBus().unregister(this);
        webView.destroy();
        super.onDestroy();
    }

    /** The files the page asked to upload: their addresses, or the error, go to its callback. */
    public void onEvent(JsUploadEvent event) {
        if (webviewTag.equals(event.getTag())) {
            // Passes the event's state, JSON list and callback function name to the page
            // unchanged.
            JsCallbackSender.send(webView, event.getState(), event.getJsonUrls(), event.getFunctionName());
        }
    }

    public void onEvent(QfH5_RefreshEvent event) {
        if (webviewTag.equals(event.getTag())) {
            webView.reload();
        }
    }

    /** Closes the screen; type 1 opens the main screen first. */
    public void onEvent(JumpMainEvent event) {
        if (!webviewTag.equals(event.getTag())) {
            return;
        }
        // Any type other than 1 just finishes the screen.
        if (event.getType() == 1) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    /** The page this one opened is open. */
    public void onEvent(QfH5_jumpNewWebviewEvent event) {
        // Matches on the from-tag, meaning the screen that opened the new page, and answers that
        // page's callback with state 1 and an empty payload.
        if (webviewTag.equals(event.getFromTag())) {
            JsCallbackSender.send(webView, 1, "", event.getFunctionName());
        }
    }

    public void onEvent(ImageSaveEvent event) {
        if (!webviewTag.equals(event.getTag())) {
            return;
        }
        // Both outcomes only show a toast; on error the toast shows the library's message.
        ImageSaveUtil.save(event.getUrl(), new ImageSaveUtil.ImageSaveCallback() {
            @Override
            public void onSuccess(String path) {
                Toast.makeText(SystemWebviewActivity.this, "图片保存成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String message) {
                Toast.makeText(SystemWebviewActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
