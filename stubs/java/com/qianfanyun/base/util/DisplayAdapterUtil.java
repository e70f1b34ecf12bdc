// Stand-in for the maker's screen-density adapter hook (qianfanyun base library): the density stays the device's.
package com.qianfanyun.base.util;

import android.app.Activity;

public class DisplayAdapterUtil {

    public static void adapt(Activity activity) {
    }
}
