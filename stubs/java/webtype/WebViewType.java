// Stand-in for the maker's web view engine check (bare package `webtype`).
package webtype;

import tc.WebviewBridge;

public class WebViewType {
    public static boolean isX5(WebviewBridge webview) {
        return webview != null && webview.getX5WebView() != null;
    }
}
