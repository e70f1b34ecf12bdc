/*
 * Shows a clear mark in the right compound drawable slot whenever the text becomes non-empty and
 * removes it when the text is empty, keeping the other three slots. A tap counts as hitting the
 * mark by its x position alone. With no listener set, the tap empties the text, and the watcher
 * then hides the mark.
 */
package com.pelmevex.app36512.wedgit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An input with a clear mark at its end while it holds text; tapping the mark runs the clear
 * listener (or empties the input when there is none).
 */
public class ClearableEditText extends AppCompatEditText {

    public interface OnClickClearListener {
        void onClick();
    }

    private OnClickClearListener clearListener;
    private final Drawable clearMark;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        // Passes the standard editTextStyle so the view keeps the usual edit text look.
        super(context, attrs, android.R.attr.editTextStyle);
        clearMark = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // The mark is drawn at half its intrinsic size, and these bounds also set the width of the
        // tap zone.
        clearMark.setBounds(0, 0, clearMark.getIntrinsicWidth() / 2, clearMark.getIntrinsicHeight() / 2);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClearMark(s.length() > 0);
            }
        });
    }

    public void setOnClickClearListener(OnClickClearListener listener) {
        clearListener = listener;
    }

    private void showClearMark(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right slot; the other slots are passed back so the left, top and bottom
        // drawables survive.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearMark : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP counts, and only while the right slot holds a drawable. Example: width
        // 500, right padding 20 and a mark 24 wide mean taps at x 456 or more hit it.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearMark.getBounds().width()) {
            if (clearListener != null) {
                clearListener.onClick();
            } else {
                setText("");
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
