/*
 * Only stores the context it is built with; it has no methods that show anything.
 */
package com.pelmevex.app36512.wedgit.dialog;

import android.content.Context;

/**
 * The centred notice of a screen's entry (kept by the screen; not shown by it here).
 */
public class CenterDialogHelper {
    private final Context context;

    public CenterDialogHelper(Context context) {
        this.context = context;
    }
}
