// Stand-in for the maker's web view settings builder (bare package `webviewcore`): collects what a web view applies in setWebviewBuilderWithBuild.
package webviewcore;

import java.util.LinkedHashMap;
import java.util.Map;

import systemwebview.FileChooserCallback;
import systemwebview.RequestInterceptor;
import systemwebview.UrlLoadingHandler;
import systemwebview.WebListener;
import x5webview.X5FileChooserCallback;
import x5webview.X5RequestInterceptor;
import x5webview.X5UrlLoadingHandler;
import x5webview.X5WebListener;

/**
 * Holds web view settings. Each setter stores its value in a public field and returns this, so
 * calls can be chained; the builder applies nothing itself. Script interfaces are kept by name in
 * insertion order, and a repeated name replaces the earlier object. cacheMode stays -1 until it is
 * set, and the system and X5 hooks are kept in separate fields.
 */
public class WebViewBuilder {
    public boolean debug;
    public String userAgent;
    public String extraInfo;
    public String name;
    public int cacheMode = -1;
    public boolean javaScriptEnabled;
    public boolean domStorageEnabled;
    public Object webConfig;
    public final Map<String, Object> javascriptInterfaces = new LinkedHashMap<>();
    public OnScrollChangedListener onScrollChangedListener;
    public FileChooserCallback fileChooserCallback;
    public UrlLoadingHandler urlLoadingHandler;
    public WebListener webListener;
    public RequestInterceptor requestInterceptor;
    public X5FileChooserCallback x5FileChooserCallback;
    public X5UrlLoadingHandler x5UrlLoadingHandler;
    public X5WebListener x5WebListener;
    public X5RequestInterceptor x5RequestInterceptor;

    public WebViewBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public WebViewBuilder setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    /** Extra information the pages read from the app (sent with the user agent). */
    public WebViewBuilder setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    /** The web view's tag: the bridge objects put it on the events they post. */
    public WebViewBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public WebViewBuilder setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public WebViewBuilder setJavaScriptEnabled(boolean javaScriptEnabled) {
        this.javaScriptEnabled = javaScriptEnabled;
        return this;
    }

    public WebViewBuilder setDomStorageEnabled(boolean domStorageEnabled) {
        this.domStorageEnabled = domStorageEnabled;
        return this;
    }

    public WebViewBuilder setWebConfig(Object webConfig) {
        this.webConfig = webConfig;
        return this;
    }

    public WebViewBuilder addJavascriptInterface(Object object, String name) {
        javascriptInterfaces.put(name, object);
        return this;
    }

    public WebViewBuilder setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
        return this;
    }

    public WebViewBuilder setFileChooserCallback(FileChooserCallback callback) {
        this.fileChooserCallback = callback;
        return this;
    }

    public WebViewBuilder setUrlLoadingHandler(UrlLoadingHandler handler) {
        this.urlLoadingHandler = handler;
        return this;
    }

    public WebViewBuilder setWebListener(WebListener listener) {
        this.webListener = listener;
        return this;
    }

    public WebViewBuilder setRequestInterceptor(RequestInterceptor interceptor) {
        this.requestInterceptor = interceptor;
        return this;
    }

    public WebViewBuilder setX5FileChooserCallback(X5FileChooserCallback callback) {
        this.x5FileChooserCallback = callback;
        return this;
    }

    public WebViewBuilder setX5UrlLoadingHandler(X5UrlLoadingHandler handler) {
        this.x5UrlLoadingHandler = handler;
        return this;
    }

    public WebViewBuilder setX5WebListener(X5WebListener listener) {
        this.x5WebListener = listener;
        return this;
    }

    public WebViewBuilder setX5RequestInterceptor(X5RequestInterceptor interceptor) {
        this.x5RequestInterceptor = interceptor;
        return this;
    }
}
