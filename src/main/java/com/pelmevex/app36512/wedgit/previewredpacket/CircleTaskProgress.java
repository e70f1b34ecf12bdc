/*
 * A ProgressBar that adds nothing of its own: its look and values come from the layout attributes
 * and the ProgressBar methods callers use.
 */
package com.pelmevex.app36512.wedgit.previewredpacket;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The round progress of the reading task over a post.
 */
public class CircleTaskProgress extends ProgressBar {
    public CircleTaskProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
