/*
 * Inflates a WebView and a share icon from one layout; setData hands the URL to the WebView, and
 * the share icon gets its click handler only when setShareIconVisiable is called.
 */
package com.pelmevex.app36512.wedgit.playvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.pelmevex.app36512.R;

import callback.DataCallback;

/**
 * Plays a video that lives on a web page: the page in a WebView, with a share icon on top.
 */
public class WebViewPlayView extends FrameLayout {
    private final WebView webView;
    private final View shareIcon;

    public WebViewPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_web_view_play, this);
        webView = findViewById(R.id.web_view);
        // JavaScript is turned on in the constructor, before any page loads, so even the first
        // page's scripts run.
        webView.getSettings().setJavaScriptEnabled(true);
        shareIcon = findViewById(R.id.tv_share);
    }

    /** Loads the page that plays the video. */
    public void setData(String url) {
        webView.loadUrl(url);
    }

    /** Shows the share icon; a tap calls back. */
    public void setShareIconVisiable(DataCallback callback) {
        shareIcon.setVisibility(VISIBLE);
        // The callback always receives null; the tap itself is the message.
        shareIcon.setOnClickListener(v -> callback.getData(null));
    }
}
