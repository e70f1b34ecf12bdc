package com.pelmevex.app36512.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the links of the app's pages.
 */
public class AgreementLinkUtils {

    /** Opens a link (an app route or a web address) with the extras of the page it comes from. */
    public static void jumpToUrl(Activity activity, String url, Bundle bundle) {
        Intent intent = AdJumpUtil.openUrl(activity, url, bundle);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
