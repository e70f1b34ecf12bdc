/*
 * "Lit" here means the activated state, which shows only if the layout's drawables react to it;
 * startAnimation and release set and clear it, and autoRun is only kept for callers to read.
 */
package com.pelmevex.app36512.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A button area that is lit (shown pressed) while its animation runs, to draw the eye.
 */
public class LightningConstraintLayout extends ConstraintLayout {
    private boolean autoRun;

    public LightningConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the area stays lit until released. */
    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
    }

    public void startAnimation() {
        setActivated(true);
    }

    public void release() {
        setActivated(false);
    }

    public boolean isAutoRun() {
        return autoRun;
    }
}
