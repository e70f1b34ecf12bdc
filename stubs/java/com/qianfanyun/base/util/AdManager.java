// Stand-in for the maker's ad manager (qianfanyun base library): no ad SDK here, so rewarded videos never load and the page is told so.
package com.qianfanyun.base.util;

import android.content.Context;

import jsbridge.JsCallbackSender;
import tc.WebviewBridge;

public class AdManager {
    public static final AdManager INSTANCE = new AdManager();

    /** Preloads a rewarded video for the page with this tag; there is no ad network to load from. */
    public void preloadInspire(Context context, int type, String tag) {
    }

    /** Tells the page how its rewarded video ended (status as the video screen reported it). */
    public void showInspire(WebviewBridge webview, int status, int gold, String callbackName) {
        JsCallbackSender.send(webview, status, "{\"gold\":" + gold + "}", callbackName);
    }

    /** A cloud ad's answer. */
    public interface AdLoadCallback {
        void update(com.qianfanyun.base.entity.cloudad.AdContentEntity content);

        void loadFail();

        void loadEmpty();
    }

    /** Loads a cloud ad for a slot; there is no ad network, so the answer is "no ad". */
    public void loadAd(int positionType, int count, AdLoadCallback callback) {
        callback.loadEmpty();
    }

    /** The cloud ad as an operations ad. */
    public com.pelmevex.app36512.entity.QfAdEntity convertToQfAd(com.qianfanyun.base.entity.cloudad.SmartCloudAdEntity slot,
                                                                 com.qianfanyun.base.entity.cloudad.AdContentEntity content) {
        return new com.pelmevex.app36512.entity.QfAdEntity();
    }

    /** Reports a tap on a cloud ad; nothing is sent. */
    public void reportAdClick(int adId, int adType, int count) {
    }
}
