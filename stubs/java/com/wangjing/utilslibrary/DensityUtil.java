// Stand-in for the maker's screen size helper (wangjing utils library).
package com.wangjing.utilslibrary;

import android.content.Context;

public class DensityUtil {

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean is64Bit() {
        return android.os.Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The same as dp2px, under the name other callers use. */
    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }
}
