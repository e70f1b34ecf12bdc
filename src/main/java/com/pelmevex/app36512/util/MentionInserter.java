/*
 * Navigation entry points for posting. start picks the pai publish screen or login based on the
 * session, and startByUrl hands the link to AdJumpUtil. startAtUser opens contact selection and
 * posts one MentionEvent per picked contact on the app bus.
 */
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

    /** Opens the contacts to mention in a reply's block; a picked one comes back as a MentionEvent. */
    public static void startAtUser(final Context context, final String itemPosition, final int selectionStart) {
        // as the new-post editor does: earlier picks are not preselected
        cache.AppCache.selectedContacts.clear();
        // Both the contacts and their ids are cleared, so the two caches stay in step.
        cache.AppCache.selectedContactIds.clear();
        com.pelmevex.app36512.activity.My.SelectContactsActivity.navToActivityFromForum(context, contacts -> {
            for (com.qianfanyun.base.entity.chat.ContactsDetailEntity contact : contacts) {
                // Each contact becomes its own event carrying the given item position and cursor
                // offset, so the receiver knows where to insert it; two picks post two events.
                com.pelmevex.app36512.MyApplication.getBus().post(
                        new com.pelmevex.app36512.event.contact.MentionEvent(contact, itemPosition, selectionStart));
            }
        });
    }
}
