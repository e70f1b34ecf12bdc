// Stand-in for the Tencent GDT ad SDK set-up (ad service, not rebuilt): keeps the app id, serves no ads.
package com.qianfanyun.base.util;

import android.content.Context;

public class GdtAdHelper {
    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }
}
