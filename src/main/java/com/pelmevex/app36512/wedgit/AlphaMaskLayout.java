/*
 * Dims its children by setting a translucent black foreground and tracks that with a flag;
 * toggleMask flips between the two states, and hideMask always clears both.
 */
package com.pelmevex.app36512.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout that can dim what it holds (under an open popup).
 */
public class AlphaMaskLayout extends FrameLayout {
    private boolean masked;

    public AlphaMaskLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void toggleMask() {
        if (masked) {
            hideMask();
        } else {
            masked = true;
            // Alpha 0x66 is about 40% opacity, drawn over every child.
            setForeground(new android.graphics.drawable.ColorDrawable(Color.argb(0x66, 0, 0, 0)));
        }
    }

    public void hideMask() {
        masked = false;
        setForeground(null);
    }

    public boolean isMasked() {
        return masked;
    }
}
