/*
 * Two stateless helpers that edit an EditText for an emoji panel.
 */
package com.pelmevex.app36512.emoji.util;

import android.view.KeyEvent;
import android.widget.EditText;

import com.pelmevex.app36512.emoji.entity.EmojiEntity;

/** Puts an emoji into an input at its cursor, or deletes back one character. */
public class EmojiInputHelper {

    public static void insert(EditText editText, EmojiEntity emoji) {
        // A selection of -1 is clamped to 0, and min/max order the ends; start 5 and end 2 still
        // replace 2..5.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emoji.getCode());
    }

    public static void backspace(EditText editText) {
        // Only a key-down is sent, so the EditText's own delete handling decides what is removed.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }
}
