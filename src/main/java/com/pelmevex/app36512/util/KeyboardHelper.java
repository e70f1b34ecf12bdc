/*
 * Reports when the soft keyboard opens or closes by checking the decor view on every global
 * layout. bind attaches the observer at once; a change seen before setListener is stored in shown
 * but never delivered.
 */
package com.pelmevex.app36512.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells a screen when the soft keyboard opens and closes (the visible part of its window shrinks
 * or grows by more than a quarter of the screen).
 */
public class KeyboardHelper {
    private Listener listener;
    private boolean shown;

    public interface Listener {
        void onKeyboardShow();

        void onKeyboardHide();
    }

    private KeyboardHelper(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int height = root.getRootView().getHeight();
            // Counts as open when the part below the visible frame is more than a quarter of the
            // root height: a 2000 px root with visible bottom 1200 gives 800 > 500, so open.
            boolean open = height > 0 && height - visible.bottom > height / 4;
            if (open != shown) {
                shown = open;
                if (listener != null) {
                    if (open) listener.onKeyboardShow(); else listener.onKeyboardHide();
                }
            }
        });
    }

    public static KeyboardHelper bind(Activity activity) {
        return new KeyboardHelper(activity);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
