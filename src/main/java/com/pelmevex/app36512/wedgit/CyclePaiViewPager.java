/*
 * Auto-advances with a Runnable that reposts itself on the view: startAutoScroll queues it, each
 * run moves one page and queues itself again, and stopAutoScroll removes it. The wrap uses the
 * count given to setItemCount, not the adapter's count.
 */
package com.pelmevex.app36512.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pai home's banner: with more than one page (type 1) it turns to the next page every few
 * seconds, after the last back to the first.
 */
public class CyclePaiViewPager extends ViewPager {
    private static final long INTERVAL = 4000;
    private int itemCount;
    private int pagerType;
    private boolean scrolling;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (itemCount > 1) {
                // With itemCount 3 the pages go 0, 1, 2, then (2 + 1) % 3 = 0; with a count of 0
                // or 1 the run only waits again.
                setCurrentItem((getCurrentItem() + 1) % itemCount);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public CyclePaiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /** 1: several pages that cycle; 0: one page that stays. */
    public void setPagerType(int pagerType) {
        this.pagerType = pagerType;
    }

    public void startAutoScroll() {
        // Removing any queued run first keeps a second start from running two copies at once.
        stopAutoScroll();
        if (pagerType == 1) {
            scrolling = true;
            postDelayed(next, INTERVAL);
        }
    }

    public void stopAutoScroll() {
        if (scrolling) {
            removeCallbacks(next);
            scrolling = false;
        }
    }
}
