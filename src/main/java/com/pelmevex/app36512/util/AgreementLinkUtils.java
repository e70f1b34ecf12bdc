package com.pelmevex.app36512.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qianfanyun.base.router.QfRouterClass;

import router.RouterManager;

/**
 * Opens the screens an action leads to when it needs the user: the login screen.
 */
public class AgreementLinkUtils {

    /** Opens the login screen. */
    public static void toLogin(Context context) {
        Intent intent = new Intent(context, RouterManager.getActivityClass(QfRouterClass.Login));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
