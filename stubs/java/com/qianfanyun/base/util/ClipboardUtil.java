// Stand-in for the maker's clipboard helper (qianfanyun base library, a Kotlin object): puts text on the system clipboard.
package com.qianfanyun.base.util;

import android.app.ActivityThread;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import kotlin.jvm.functions.Function0;

public class ClipboardUtil {
    public static final ClipboardUtil INSTANCE = new ClipboardUtil();

    /** Copies the text under the label, then runs done. */
    public void copy(String label, String text, Function0<?> done) {
        ClipboardManager clipboard = (ClipboardManager) ActivityThread.currentApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        if (done != null) {
            done.invoke();
        }
    }
}
