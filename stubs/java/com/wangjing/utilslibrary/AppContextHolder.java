// Stand-in for the maker's context holder (wangjing utils library): the top activity, else the application.
package com.wangjing.utilslibrary;

import android.content.Context;

public class AppContextHolder {
    public static Context getCurrentContext() {
        Context top = ActivityUtil.getTopActivity();
        return top != null ? top : ActivityUtil.getContext();
    }
}
