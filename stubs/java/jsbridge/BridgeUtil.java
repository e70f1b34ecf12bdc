// Stand-in for the maker's web view engine check (bare package `jsbridge`).
package jsbridge;

import tc.WebviewBridge;

public class BridgeUtil {
    public static boolean isX5(WebviewBridge webview) {
        return webview != null && webview.getX5WebView() != null;
    }
}
