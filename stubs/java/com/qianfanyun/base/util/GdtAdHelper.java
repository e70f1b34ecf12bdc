// Stand-in for the Tencent GDT ad SDK set-up (ad service, not rebuilt): keeps the app id, serves no ads.
package com.qianfanyun.base.util;

import android.content.Context;

public class GdtAdHelper {
    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }

    /** Whether GDT ads are on; the SDK is not rebuilt, so they are off. */
    public static boolean enabled;

    /** Shows no ad: the SDK answers "no ad". */
    public static void showAd(android.app.Activity activity, java.util.List<?> ads, android.widget.FrameLayout container, String position) {
    }

    public static void destroyAd(android.view.View adView) {
    }

    /** Lets go of an ad view (no ad is ever loaded here). */
    public static void release(android.view.View adView) {
    }

    /** Whether a container holds an ad view. */
    public static boolean hasAdView(android.view.ViewGroup container) {
        return container.getChildCount() > 0;
    }

    public static void removeAdView(android.view.ViewGroup container) {
        container.removeAllViews();
    }

    /** The GDT splash: no ad comes, the listener is told so. */
    public static void showSplashAd(android.app.Activity activity, android.widget.FrameLayout container, android.view.View skip,
                                    String mediaId, String adId, gdt.GdtAdListener listener, int timeout) {
        listener.onNoAD();
    }
}
