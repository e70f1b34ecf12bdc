// Stand-in for the maker's action permission check (qianfanyun base library): signed-in users may act.
package com.qianfanyun.base.util;

import android.content.Context;

import session.UserSession;

public class PermissionChecker {

    /** type 2: publishing. */
    public static boolean check(Context context, int type) {
        return UserSession.getInstance().isLogin();
    }
}
