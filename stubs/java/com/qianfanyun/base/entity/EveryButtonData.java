// Stand-in for the maker's data bean (qianfanyun base library): one button of a web page's bottom bar as the page sends it.
package com.qianfanyun.base.entity;

import android.app.ActivityThread;
import android.content.Context;

public class EveryButtonData {
    /** "input" or "input-pencil" for the input pill, else the name of a local icon. */
    public String icon;
    public String icon_url;
    /** The input pill's hint, or the icon button's caption. */
    public String msg;
    public String badge;
    /** 1: only a signed-in user's tap reaches the page. */
    public int login;
    /** The page's function that a tap calls. */
    public String callBack;

    public boolean isInput() {
        return icon != null && icon.startsWith("input");
    }

    public boolean isNeedPen() {
        return "input-pencil".equals(icon);
    }

    /** The app's picture named by icon, or -1 when it has none (the icon then comes from icon_url). */
    public int getIconResource() {
        Context context = ActivityThread.currentApplication();
        if (icon == null || icon.isEmpty() || context == null) {
            return -1;
        }
        int id = context.getResources().getIdentifier(icon, "mipmap", context.getPackageName());
        return id == 0 ? -1 : id;
    }
}
