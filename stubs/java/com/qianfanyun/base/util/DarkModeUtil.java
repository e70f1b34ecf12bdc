// Stand-in for the maker's dark-mode helper (qianfanyun base library): whether the device shows dark mode.
package com.qianfanyun.base.util;

import android.content.res.Configuration;
import android.content.res.Resources;

public class DarkModeUtil {

    public static boolean isDarkMode() {
        return (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
