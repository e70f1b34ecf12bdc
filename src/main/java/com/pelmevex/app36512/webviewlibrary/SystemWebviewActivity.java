package com.pelmevex.app36512.webviewlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 网页.
 */
public class SystemWebviewActivity extends TitleOnlyActivity {

    /**
     * Opens the page at url (extra "url", as the other callers pass it). The caller's title and
     * display choices are not used by this screen, which shows its own title.
     */
    public static void jump(Context context, String url, String title, boolean choice1, boolean choice2,
                            boolean choice3, int type, boolean choice4, String extra) {
        Intent intent = new Intent(context, SystemWebviewActivity.class);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
