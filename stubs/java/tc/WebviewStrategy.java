// Stand-in for the maker's web view holder (bare package `tc`): keeps the one web view a screen made.
package tc;

public class WebviewStrategy {
    private final WebviewBridge webview;

    public WebviewStrategy(WebviewBridge webview) {
        this.webview = webview;
    }

    public WebviewBridge getWebview() {
        return webview;
    }
}
