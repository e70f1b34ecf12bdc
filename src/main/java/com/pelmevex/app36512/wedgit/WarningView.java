/*
 * Hidden at start; showWarning and the one shared hide runnable are all that change its
 * visibility.
 */
package com.pelmevex.app36512.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A warning line over a form: shows one message for a few seconds, then hides again.
 */
public class WarningView extends AppCompatTextView {
    private final Runnable hide = () -> setVisibility(View.GONE);

    public WarningView(Context context) {
        this(context, null);
    }

    public WarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    /** Shows the message (in place of the one before) for 3 seconds. */
    public void showWarning(String message) {
        // Drops the hide an earlier message posted. A message at 0 s and another at 2 s both stay
        // until 5 s, not 3 s.
        removeCallbacks(hide);
        setText(message);
        setVisibility(View.VISIBLE);
        postDelayed(hide, 3000);
    }
}
