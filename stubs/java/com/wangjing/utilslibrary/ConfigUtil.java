// Stand-in for the maker's configuration reader (wangjing utils library): values come from the app's resources.
package com.wangjing.utilslibrary;

import android.app.ActivityThread;
import android.content.Context;

public class ConfigUtil {

    /** The running application; readable before Application.onCreate has set anything up. */
    private static Context context() {
        return ActivityThread.currentApplication();
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static boolean getBoolean(int resId) {
        return Boolean.parseBoolean(getString(resId));
    }

    public static int getInteger(int resId) {
        return context().getResources().getInteger(resId);
    }

    public static float getDimension(int resId) {
        return context().getResources().getDimension(resId);
    }
}
