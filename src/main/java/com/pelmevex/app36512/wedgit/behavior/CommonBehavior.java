/*
 * Attaches to a view through from, which also remembers the view for show and hide. It then turns
 * vertical nested scrolling of a sibling into translationY animations of that view. Down scrolling
 * is summed in scrolled until it passes the larger of scrollThreshold and minScroll, and then the
 * view moves up by its own height. Up scrolling past scrollThreshold brings it back to zero. The
 * setters return the behavior so they can be chained.
 */
package com.pelmevex.app36512.wedgit.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Slides a bar above a list out of sight while the list scrolls down and back while it scrolls up.
 */
public class CommonBehavior extends CoordinatorLayout.Behavior<View> {
    private View child;
    private boolean inChannel;
    private int scrollThreshold;
    private int minScroll;
    private int duration;
    private Interpolator interpolator;
    private int scrolled;

    /** The behavior of a view in a CoordinatorLayout, set on it when it has none yet. */
    public static CommonBehavior from(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        CommonBehavior behavior = null;
        // For a view outside a CoordinatorLayout, the behavior is made but never installed, so it
        // gets no scroll callbacks.
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior<?> set = ((CoordinatorLayout.LayoutParams) params).getBehavior();
            if (set instanceof CommonBehavior) {
                behavior = (CommonBehavior) set;
            } else {
                behavior = new CommonBehavior();
                ((CoordinatorLayout.LayoutParams) params).setBehavior(behavior);
            }
        }
        if (behavior == null) {
            behavior = new CommonBehavior();
        }
        // Remembered so that show and hide work before any scroll has reported the child.
        behavior.child = view;
        return behavior;
    }

    public CommonBehavior setInChannel(boolean inChannel) {
        this.inChannel = inChannel;
        return this;
    }

    public CommonBehavior setScrollThreshold(int scrollThreshold) {
        this.scrollThreshold = scrollThreshold;
        return this;
    }

    public CommonBehavior setMinScroll(int minScroll) {
        this.minScroll = minScroll;
        return this;
    }

    public CommonBehavior setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public CommonBehavior setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public void show() {
        // Zeroing the sum makes the next hide need the full threshold of down scrolling again.
        scrolled = 0;
        animateTo(0);
    }

    public void hide() {
        // Moves the view up by its own height, so it ends just above its laid-out top.
        animateTo(-child.getHeight());
    }

    private void animateTo(float translation) {
        if (child != null) {
            child.animate().translationY(translation).setDuration(duration).setInterpolator(interpolator).start();
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View directTarget,
                                       @NonNull View target, int axes, int type) {
        // Only vertical scrolling is followed; horizontal scrolls bring no pre-scroll callbacks
        // here.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View target, int dx, int dy,
                                  @NonNull int[] consumed, int type) {
        this.child = child;
        // consumed is left alone, so the list still scrolls the whole dy. Example: with
        // scrollThreshold 20 and minScroll 50, the view hides once down scrolling sums past 50 and
        // shows once up scrolling sums below -20.
        scrolled += dy;
        if (scrolled > Math.max(scrollThreshold, minScroll)) {
            hide();
            scrolled = 0;
        } else if (scrolled < -scrollThreshold) {
            show();
        }
    }
}
