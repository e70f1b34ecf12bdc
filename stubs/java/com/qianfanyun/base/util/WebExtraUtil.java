// Stand-in for the maker's web view extra information (qianfanyun base library): the app and device the pages run in.
package com.qianfanyun.base.util;

import constants.AppConstants;

public class WebExtraUtil {
    public static String getExtraInfo() {
        return AppConstants.userAgent;
    }
}
