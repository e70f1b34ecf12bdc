// Stand-in for the maker's script runner (bare package `jsbridge`): runs scripts in the page and answers the page's callbacks as cb(status, data).
package jsbridge;

import android.text.TextUtils;

import tc.WebviewBridge;

public class JsCallbackSender {

    public static void evaluate(WebviewBridge webview, String js) {
        evaluateWithCallback(webview, js, null, null);
    }

    /** Runs js on the engine the web view has; the answer goes to the callback of that engine (also for an empty script). */
    public static void evaluateWithCallback(WebviewBridge webview, String js, android.webkit.ValueCallback callback,
                                            com.tencent.smtt.sdk.ValueCallback x5Callback) {
        if (webview == null) {
            return;
        }
        if (webview.getX5WebView() != null) {
            webview.getX5WebView().evaluateJavascript(js, x5Callback);
        } else {
            webview.getWebView().evaluateJavascript(js, callback);
        }
    }

    public static void callJs(WebviewBridge webview, String js) {
        evaluate(webview, js);
    }

    /** Calls the page's callback with a status and data (JSON text, or nothing). */
    public static void send(WebviewBridge webview, int status, String data, String callbackName) {
        if (TextUtils.isEmpty(callbackName)) {
            return;
        }
        evaluate(webview, callbackName + "(" + status + "," + (TextUtils.isEmpty(data) ? "\"\"" : data) + ")");
    }

    /** Calls the page's callback with data (JSON text) only. */
    public static void sendRaw(WebviewBridge webview, String data, String callbackName) {
        if (TextUtils.isEmpty(callbackName)) {
            return;
        }
        evaluate(webview, callbackName + "(" + data + ")");
    }
}
