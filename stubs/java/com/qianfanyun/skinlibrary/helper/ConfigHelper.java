// Stand-in for the maker's skin configuration (qianfanyun skin library): the main colour and the moments' name.
package com.qianfanyun.skinlibrary.helper;

import android.content.Context;

import constants.AppConstants;

public class ConfigHelper {
    public static int getColorMainInt(Context context) {
        // the app's "color_main"
        int id = context.getResources().getIdentifier("color_main", "color", context.getPackageName());
        return context.getResources().getColor(id, null);
    }

    public static String getPaiName(Context context) {
        return AppConstants.paiName == null ? "" : AppConstants.paiName;
    }
}
