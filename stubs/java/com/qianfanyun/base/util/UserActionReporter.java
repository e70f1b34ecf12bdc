// Stand-in for the maker's user-action analytics reporter (qianfanyun base library): analytics are not sent anywhere.
package com.qianfanyun.base.util;

import android.content.Context;

public class UserActionReporter {

    /** Reports a user action of the type (2: followed someone). */
    public static void report(Context context, int type) {
    }
}
