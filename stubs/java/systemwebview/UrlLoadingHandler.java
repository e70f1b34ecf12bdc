// Stand-in for the maker's system web view link hook (bare package `systemwebview`): true keeps the link from the web view.
package systemwebview;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public interface UrlLoadingHandler {
    boolean shouldOverrideUrlLoading(WebView webView, String url);

    boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request);
}
