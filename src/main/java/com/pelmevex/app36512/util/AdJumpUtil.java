/*
 * Turns link strings into intents and starts them. openUrl parses a link in three ways: web
 * schemes go to the web screen; the app's own scheme maps its host through routeClass to a screen
 * and copies the query into string extras; anything else yields null. The jump methods build the
 * intent through RouterManager, add the new-task flag for non-activity contexts and start it. The
 * remaining helpers read the user id, channel, time and a per-process session id for reports.
 */
package com.pelmevex.app36512.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.fragment.circle.DangZhiBuActivity;
import com.pelmevex.app36512.webviewlibrary.SystemWebviewActivity;
import com.qianfanyun.base.router.QfRouterClass;

import router.RouterManager;
import session.UserSession;

/**
 * Opens the app's links: "<app_name_pinyin>://<route>/?key=value" opens the screen of that route
 * with the query as extras, a web address opens the web screen.
 */
public class AdJumpUtil {

    /** Opens the link; an unknown or empty link does nothing. */
    public static void jump(Context ctx, String url, boolean isAd) {
        // buildIntent returns null for links the app cannot open, and the call then ends quietly.
        Intent intent = RouterManager.buildIntent(ctx, url, null);
        if (intent == null) {
            return;
        }
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, and Android refuses the start without it.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /** The intent that opens the link, or null when the link names nothing the app has. */
    public static Intent openUrl(Context ctx, String url, Bundle bundle) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        // Scheme comparisons ignore case, so "HTTPS" and "https" both open the web screen.
        String scheme = uri.getScheme();
        Intent intent;
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            intent = new Intent(ctx, SystemWebviewActivity.class).putExtra("url", url);
        } else if (ctx.getString(R.string.app_name_pinyin).equalsIgnoreCase(scheme)) {
            // For "<pinyin>://thread/?tid=5" the host is "thread", which routeClass maps to the
            // post screen.
            Class<?> cls = routeClass(uri.getHost());
            if (cls == null) {
                return null;
            }
            intent = new Intent(ctx, cls);
            if (cls == DangZhiBuActivity.class || cls == RouterManager.getActivityClass(QfRouterClass.ForumPlateActivity)) {
                // the party-branch page reads its tab (tid) from its link, the board its type and sort
                intent.setAction(Intent.ACTION_VIEW).setData(uri);
            }
            // Every query value goes in as a String extra, so tid=5 arrives as "5", not as an int.
            for (String key : uri.getQueryParameterNames()) {
                intent.putExtra(key, uri.getQueryParameter(key));
            }
        } else {
            return null;
        }
        // Bundle extras are added after the query, so a bundle key overrides a query parameter
        // with the same name.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /** The screen of a route: "thread" is a post, other routes are named like the screens ("PaiDetail"). */
    private static Class<?> routeClass(String route) {
        if (TextUtils.isEmpty(route)) {
            return null;
        }
        // The fixed routes are checked before the enum scan, so they win over any constant with a
        // matching name.
        if ("thread".equalsIgnoreCase(route)) {
            return RouterManager.getActivityClass(QfRouterClass.SystemPostActivity);
        }
        if ("DangZhiBu".equalsIgnoreCase(route)) {
            return DangZhiBuActivity.class;
        }
        for (QfRouterClass qrc : QfRouterClass.values()) {
            // A route matches a constant by name, ignoring case, with or without an "Activity"
            // suffix: "login" finds Login, and a route "X" finds a constant named "XActivity".
            if (qrc.name().equalsIgnoreCase(route) || qrc.name().equalsIgnoreCase(route + "Activity")) {
                return RouterManager.getActivityClass(qrc);
            }
        }
        return null;
    }

    /** Opens what a module's item points at: its link. */
    public static void jumpTo(Context ctx, int isAd, String module, String action, String data, int jumpType, String url) {
        jump(ctx, url, isAd == 1);
    }

    /** The request code a link is opened for result with: 0 when no result is wanted. */
    public static int getJumpCode(Context ctx, String path, Boolean forResult) {
        // Masking with 0xffff keeps the code in 0..65535 even for a negative hash: a hash of -1
        // gives 65535, and the path "a" (hash 97) gives 97.
        return Boolean.TRUE.equals(forResult) && !TextUtils.isEmpty(path) ? (path.hashCode() & 0xffff) : 0;
    }

    /** Opens the link from an activity that waits for its result under resultCode. */
    public static void jumpForResult(Context ctx, String path, int resultCode, int statusCode) {
        Intent intent = RouterManager.buildIntent(ctx, path, null);
        if (intent == null) {
            return;
        }
        intent.putExtra("status", statusCode);
        if (ctx instanceof Activity) {
            ((Activity) ctx).startActivityForResult(intent, resultCode);
        } else {
            jump(ctx, path, false);
        }
    }

    public static int getUserId() {
        return UserSession.getInstance().getUid();
    }

    /** The distribution channel of this build (shown in the debug details). */
    public static String channelNumber() {
        return AppChannelUtil.getChannel();
    }

    /** Seconds since the epoch, as the reports send it. */
    public static long getTimestamp() {
        return System.currentTimeMillis() / 1000;
    }

    /** The app's site id on the server. */
    public static int getAppId() {
        return com.wangjing.utilslibrary.ConfigUtil.getInteger(R.integer.site_id);
    }

    /** This device's id. */
    public static String getDeviceId() {
        // Reads the value of Settings.Secure.ANDROID_ID through the application context.
        return android.provider.Settings.Secure.getString(com.wangjing.utilslibrary.ActivityUtil.getContext().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }

    /** Opens a page's address (the share menu's manage and edit pages). */
    public static void jumpUrl(Context ctx, String url, boolean isAd) {
        jump(ctx, url, isAd);
    }

    /**
     * Made once when the class loads, so it stays the same for the whole process and changes on
     * the next start.
     */
    private static final String SESSION_ID = java.util.UUID.randomUUID().toString();

    /** The id of this run of the app, which content reports carry. */
    public static String getSessionId() {
        return SESSION_ID;
    }

    /** Opens an ad's link. */
    public static void jumpAd(Context ctx, String url, boolean isAd) {
        jump(ctx, url, isAd);
    }
}
