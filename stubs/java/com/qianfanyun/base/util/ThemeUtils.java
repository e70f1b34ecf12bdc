// Stand-in for the maker's theme helper (qianfanyun base library).
package com.qianfanyun.base.util;

import android.app.ActivityThread;
import android.content.res.Configuration;

public class ThemeUtils {
    public static boolean isNightMode() {
        int mode = ActivityThread.currentApplication().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
