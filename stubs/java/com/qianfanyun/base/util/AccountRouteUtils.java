// Stand-in for the maker's account routing helper (qianfanyun base library): one-click carrier verification is never available here.
package com.qianfanyun.base.util;

import android.content.Context;

public class AccountRouteUtils {

    /** Whether the carrier's one-click phone verification can run: no carrier SDK here, so no. */
    public static boolean isOneClickVerifyAvailable(Context context) {
        return false;
    }
}
