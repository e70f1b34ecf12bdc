/*
 * A ViewPager that adds nothing of its own; its constructor only passes the layout's attributes
 * on.
 */
package com.pelmevex.app36512.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the pai home's tabs.
 */
public class PaiViewPager extends ViewPager {

    public PaiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
