/*
 * Builds one equal-width tab per page of a ViewPager's adapter and keeps the selected tab in step
 * with the pager. setViewPager must run after the pager has its adapter. It builds the tabs, wires
 * each tap to setCurrentItem and listens for page changes. select recolours every tab, both on
 * each change and once for the starting page. The stored pager is where setOnPageChangeListener
 * adds further listeners.
 */
package com.pelmevex.app36512.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app36512.R;

/**
 * A row of tabs over a ViewPager: one tab per page, titled by the pager's adapter. Tapping a tab
 * shows its page; the tab of the page shown is selected.
 */
public class PagerSlidingTabStrip extends LinearLayout {

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Tabs come from the adapter count at this call, so pages added later get a tab only when this
     * is called again.
     */
    public void setViewPager(final ViewPager pager) {
        this.pager = pager;
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            // Width 0 with weight 1 splits the strip evenly: three pages give each tab a third of
            // the width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // The listener hears only later changes, so the starting page is marked here.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.color_main : R.color.color_text_dark));
        }
    }

    private ViewPager pager;

    /** Also told of the page changes of the pager set with setViewPager. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Before setViewPager there is no pager, so the listener is dropped.
        if (pager != null) {
            pager.addOnPageChangeListener(listener);
        }
    }
}
