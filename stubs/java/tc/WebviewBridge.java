// Stand-in for the maker's web view wrapper (bare package `tc`): one face over the system web view and the X5 one.
package tc;

import android.view.View;
import android.webkit.WebView;

import webviewcore.WebViewBuilder;

public interface WebviewBridge {
    /** The view to put in a layout. */
    View getIView();

    /** The system web view, or null when this is the X5 one. */
    WebView getWebView();

    /** The X5 web view, or null when this is the system one. */
    com.tencent.smtt.sdk.WebView getX5WebView();

    void loadUrl(String url);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void scrollTo(int x, int y);

    int getScrollY2();

    String getUserAgentString();

    void setAcceptThirdPartyCookies(boolean accept);

    /** Applies the builder's settings, script interfaces and listeners. */
    void setWebviewBuilderWithBuild(WebViewBuilder builder);

    WebView.HitTestResult getHitTestResult2();

    com.tencent.smtt.sdk.WebView.HitTestResult getHitTestResult2X5();

    /** Runs a "javascript:" address or a bare script in the page. */
    void callJs(String js);

    void runJs(String js);

    void release();
}
