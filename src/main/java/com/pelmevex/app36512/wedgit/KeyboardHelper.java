/*
 * Binds util.KeyboardHelper to the activity once and forwards its show and hide callbacks to a
 * listener that can be set or cleared at any time.
 */
package com.pelmevex.app36512.wedgit;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/** Tells a screen when the soft keyboard opens (with its height) and closes; util.KeyboardHelper watches the window. */
public class KeyboardHelper {

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardClosed();
    }

    private final com.pelmevex.app36512.util.KeyboardHelper watcher;
    private KeyboardListener listener;

    public KeyboardHelper(Activity activity) {
        final View root = activity.getWindow().getDecorView();
        watcher = com.pelmevex.app36512.util.KeyboardHelper.bind(activity);
        watcher.setListener(new com.pelmevex.app36512.util.KeyboardHelper.Listener() {
            @Override
            public void onKeyboardShow() {
                if (listener != null) {
                    Rect visible = new Rect();
                    root.getWindowVisibleDisplayFrame(visible);
                    // The height is the root view's height minus the bottom of the visible frame:
                    // a 2000 px root with the frame ending at 1200 reports 800.
                    listener.onKeyboardShown(root.getRootView().getHeight() - visible.bottom);
                }
            }

            @Override
            public void onKeyboardHide() {
                if (listener != null) {
                    listener.onKeyboardClosed();
                }
            }
        });
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public void release() {
        // Only drops the listener, so later callbacks still arrive but do nothing.
        listener = null;
    }
}
