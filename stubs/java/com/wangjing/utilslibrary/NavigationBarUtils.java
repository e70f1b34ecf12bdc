// Stand-in for the maker's navigation-bar helper (wangjing utils library): the system's navigation bar height; this device shows no bar.
package com.wangjing.utilslibrary;

import android.content.Context;

public class NavigationBarUtils {

    public static boolean hasNavigationBar(Context context) {
        return false;
    }

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
