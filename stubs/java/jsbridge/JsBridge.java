// Stand-in for the maker's page callback helper (bare package `jsbridge`): the same calls as JsCallbackSender.
package jsbridge;

import tc.WebviewBridge;

public class JsBridge {

    public static void send(WebviewBridge webview, int status, String data, String callbackName) {
        JsCallbackSender.send(webview, status, data, callbackName);
    }

    public static void evaluate(WebviewBridge webview, String js) {
        JsCallbackSender.evaluate(webview, js);
    }
}
