// Stand-in for the maker's configuration reader (qianfanyun skin library).
package com.qianfanyun.skinlibrary.helper;

import android.content.Context;

import constants.AppConstants;

public class ConfigHelper {

    /** The name of the app's moments ("pai") area. */
    public static String getPaiName(Context context) {
        return AppConstants.paiName;
    }
}
