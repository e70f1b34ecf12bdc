// Stand-in for the maker's posting-rights check (qianfanyun base library).
package com.qianfanyun.base.util;

import android.content.Context;

import session.UserSession;

public class PermissionChecker {
    /** Whether the user may do the action (3 reply); a signed-in user may. */
    public static boolean check(Context context, int action) {
        return UserSession.getInstance().isLogin();
    }
}
