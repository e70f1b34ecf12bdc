/*
 * Adds one small view per pager page with a selector background and shows the current page through
 * each dot's selected state. setViewPager follows page changes and draws the dots only when an
 * adapter is already set. setViewPager1 clears and redraws them, so it can be called again when
 * the page count changes.
 */
package com.pelmevex.app36512.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app36512.R;

/**
 * One dot per page of a pager; the dot of the page shown is selected.
 */
public class CircleIndicator extends LinearLayout {
    private ViewPager pager;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Follows the pager's page changes, with a dot for each of its pages. */
    public void setViewPager(ViewPager pager) {
        // Each call adds one more page listener to the pager.
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        if (pager.getAdapter() != null) {
            setViewPager1(pager);
        }
    }

    /** Draws the dots for the pager's pages. */
    public void setViewPager1(ViewPager pager) {
        removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.pai_indicator_dot);
        // Needs an adapter; setViewPager checks for one, but direct callers must make sure of it.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.selector_pai_indicator);
            LayoutParams params = new LayoutParams(size, size);
            // Half a dot of margin on each side gives one dot width between neighbours.
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
