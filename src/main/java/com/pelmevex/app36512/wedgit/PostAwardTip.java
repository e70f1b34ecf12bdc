/*
 * An AppCompatTextView that adds nothing. The layout gives its text and look, and the constructor
 * only passes the attributes on.
 */
package com.pelmevex.app36512.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The small bubble over the bottom bar that points at a reward ("分享领红包", "点赞有礼").
 */
public class PostAwardTip extends AppCompatTextView {
    public PostAwardTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
