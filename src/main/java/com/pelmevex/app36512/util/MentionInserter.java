package com.pelmevex.app36512.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.Pai.PaiPublishActivity;

import session.UserSession;

/**
 * Opens the pai publishing screen, or a page that the configuration names in its place.
 */
public class MentionInserter {

    /** Publishing a pai post; a user who is not logged in goes to login. */
    public static void start(Activity activity) {
        if (UserSession.getInstance().isLogin()) {
            activity.startActivity(new Intent(activity, PaiPublishActivity.class));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    /** Opens the link (an app route or a web page). */
    public static void startByUrl(Context context, String url, String title) {
        AdJumpUtil.jump(context, url, false);
    }
}
