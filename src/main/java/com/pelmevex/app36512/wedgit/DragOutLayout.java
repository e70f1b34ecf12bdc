/*
 * A plain FrameLayout with only the XML constructor, so it can be inflated but not built in code
 * from a context alone.
 */
package com.pelmevex.app36512.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The video detail page's root: holds the list and the title bar over it.
 */
public class DragOutLayout extends FrameLayout {
    public DragOutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
