/*
 * Hosts a plain system WebView as a fragment. The factories store url, title, show_title and
 * is_tab (plus tab_id) in the arguments, and onCreateView builds the WebView and loads the url.
 * The WebView is exposed as the scrollable view so a scrolling host can coordinate with it. The
 * cache mode is read once, in onCreateView.
 */
package com.pelmevex.app36512.webviewlibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableHelper;

/**
 * A web page in the system WebView: a company's home page, or a home page tab of type 6.
 */
public class SystemWebViewFragment extends Fragment implements ScrollableHelper.ScrollableContainer {
    private WebView webView;

    /** A page of its own (showTitle: whether it shows the page's title bar). */
    public static SystemWebViewFragment newInstance(String url, String title, boolean showTitle) {
        return create(url, title, showTitle, false);
    }

    /** A page inside a tab (isTab: it hands the scrolling to its host). */
    public static SystemWebViewFragment newTabInstance(String url, String title, boolean showTitle, boolean isTab) {
        return create(url, title, showTitle, isTab);
    }

    private static SystemWebViewFragment create(String url, String title, boolean showTitle, boolean isTab) {
        SystemWebViewFragment fragment = new SystemWebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putBoolean("show_title", showTitle);
        args.putBoolean("is_tab", isTab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        // With a bare WebViewClient set, link navigation stays inside this WebView instead of
        // going to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setCacheMode(cacheEnabled ? android.webkit.WebSettings.LOAD_DEFAULT : android.webkit.WebSettings.LOAD_NO_CACHE);
        // Missing arguments or a missing url leave the WebView blank rather than failing.
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public View getScrollableView() {
        return webView;
    }

    /**
     * Defaults to true, so pages use LOAD_DEFAULT unless setCacheEnabled(false) is called before
     * onCreateView.
     */
    private boolean cacheEnabled = true;

    /** A home column's web page (tabId: its column). */
    public static SystemWebViewFragment newInstance(String url, String title, int tabId, boolean showTitle, boolean isTab) {
        SystemWebViewFragment fragment = create(url, title, showTitle, isTab);
        // getArguments cannot be null here, because create always sets a Bundle.
        fragment.getArguments().putInt("tab_id", tabId);
        return fragment;
    }

    /** Whether the page may load from the web view's cache. */
    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }
}
