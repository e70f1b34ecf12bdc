/*
 * Creates the two tab fragments once, when the adapter is built, and returns those same instances
 * from getItem, so the helper methods act on the fragments the pager shows. Positions are split
 * only into 0 and everything else, so any position past 0 goes to the friends' tab. getCount
 * follows the size of the titles list, not the number of fragments.
 */
package com.pelmevex.app36512.fragment.pai.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelmevex.app36512.fragment.pai.PaiCustomFragment_Friend;
import com.pelmevex.app36512.fragment.pai.PaiCustomFragment_New;

import java.util.List;

/**
 * The pai home's two tabs: 0 the latest posts, 1 the friends' posts.
 */
public class PaiPagerAdapter extends FragmentPagerAdapter {
    private final List<String> titles;
    private final PaiCustomFragment_New newFragment = PaiCustomFragment_New.newInstance();
    private final PaiCustomFragment_Friend friendFragment = new PaiCustomFragment_Friend();

    public PaiPagerAdapter(FragmentManager fm, List<String> titles) {
        // Only the current tab's fragment is moved to resumed; the other tab goes no further than
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? newFragment : friendFragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /** Whether the list of the tab can still scroll up. */
    public boolean canScrollVertically(int position) {
        View list = position == 0 ? newFragment.getScrollView() : friendFragment.getScrollableView();
        // A tab whose list view does not exist yet counts as not scrollable; the argument -1 asks
        // whether the list can scroll toward its top.
        return list != null && list.canScrollVertically(-1);
    }

    public void refreshPage(int position) {
        if (position == 0) {
            newFragment.scrollToTopAndRefresh();
        } else {
            friendFragment.scrollToTopAndRefresh();
        }
    }

    public void doubleTapRefreshPage(int position) {
        if (position == 0) {
            newFragment.onReselect();
        } else {
            friendFragment.refresh();
        }
    }
}
