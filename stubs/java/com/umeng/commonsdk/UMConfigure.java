// Stand-in for UMeng's SDK set-up (analytics service, not rebuilt): no device id is issued without its server.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static String getUMIDString(Context context) {
        return "";
    }
}
