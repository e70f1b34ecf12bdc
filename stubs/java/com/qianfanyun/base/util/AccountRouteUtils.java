// Stand-in for the maker's account routing helper (qianfanyun base library): one-click carrier verification is never available here.
package com.qianfanyun.base.util;

import android.content.Context;

public class AccountRouteUtils {

    /** Whether the carrier's one-click phone verification can run: no carrier SDK here, so no. */
    public static boolean isOneClickVerifyAvailable(Context context) {
        return false;
    }

    /** Whether the login page offers "forgot password": the app has its own reset screen, so yes. */
    public static boolean isForgetPasswordEnabled(Context context) {
        return true;
    }

    /** Opens the app's reset-password screen. */
    public static void toForgetPassword(Context context) {
        android.content.Intent intent = new android.content.Intent();
        intent.setClassName(context, context.getPackageName() + ".activity.Setting.FindPasswordActivity");
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
