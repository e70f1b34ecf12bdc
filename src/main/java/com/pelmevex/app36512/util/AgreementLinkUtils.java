/*
 * Starts screens for links and fixed pages. openLink and jumpToUrl build their intent through
 * RouterManager, and the agreement pages join their paths onto the server's wap address. toLogin,
 * toRegister and openImage build their intents directly. Each method that takes a plain Context
 * adds the new-task flag when that context is not an activity.
 */
package com.pelmevex.app36512.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.router.QfRouterClass;

import router.RouterManager;

/**
 * Opens the links that settings, dialogs and pages hand over.
 */
public class AgreementLinkUtils {

    /** Opens a web page or an app link with the extras of bundle; a link the app cannot open does nothing. */
    public static void openLink(Context context, String url, Bundle bundle) {
        // A null intent means the link names nothing the app can open, so nothing starts.
        Intent intent = RouterManager.buildIntent(context, url, bundle);
        if (intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the login screen. */
    public static void toLogin(Context context) {
        Intent intent = new Intent(context, RouterManager.getActivityClass(QfRouterClass.Login));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens a link (an app route or a web address) with the extras of the page it comes from. */
    public static void jumpToUrl(Activity activity, String url, Bundle bundle) {
        // The caller is always an activity here, so no new-task flag is needed.
        Intent intent = RouterManager.buildIntent(activity, url, bundle);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /** Opens the user service agreement (a page of the server). */
    public static void openServiceAgreement(Context context) {
        // The path is appended directly, so the wap address must end with a slash for the two to
        // join into one path.
        openLink(context, cache.AppCache.getInstance().getWapUrl() + "agreement/service", null);
    }

    /** Opens the privacy policy (a page of the server). */
    public static void openPrivacyPolicy(Context context) {
        openLink(context, cache.AppCache.getInstance().getWapUrl() + "agreement/privacy", null);
    }

    /** Opens registration: phone first when the site registers by phone (mode 1 or 2), else name and password. */
    public static void toRegister(Context context) {
        int mode = cache.AppCache.getInstance().getRegisterMode();
        Intent intent;
        // Any other mode, including 0 or an unknown value, falls through to the name and password
        // screen.
        if (mode == 1 || mode == 2) {
            intent = new Intent(context, com.pelmevex.app36512.activity.login.RegistIdentifyPhoneActivity.class);
        } else {
            intent = new Intent(context, com.pelmevex.app36512.activity.login.RegistUserInfoActivity.class);
            // This extra is set only on this branch, and the phone screen starts without it.
            intent.putExtra("canStPrivacy", true);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Shows a picture file in a viewer. */
    public static void openImage(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(android.net.Uri.fromFile(new java.io.File(path)), "image/*");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
