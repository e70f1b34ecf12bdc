/*
 * Shows an alert with the given text and one button that only dismisses it, since its listener is
 * null.
 */
package com.pelmevex.app36512.util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The warning a page asks for before the user goes on to something the site does not vouch for.
 */
public class UntrustUtil {
    public static void showUntrust(Activity activity, String text) {
        new AlertDialog.Builder(activity).setMessage(text).setPositiveButton("知道了", null).show();
    }
}
