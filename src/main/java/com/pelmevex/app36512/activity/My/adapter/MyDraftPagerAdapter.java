/*
 * Serves the fragment list it is given as pages, titled from TITLES by position.
 */
package com.pelmevex.app36512.activity.My.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;

import java.util.List;

/**
 * The draft box's pages, in tab order: waiting to publish, uploading, failed. Only the page shown
 * is resumed, which is what starts a page's lazy load.
 */
public class MyDraftPagerAdapter extends FragmentPagerAdapter {
    /**
     * Titles are picked by position, so the fragment list can hold at most three pages or
     * getPageTitle runs past the array.
     */
    private static final int[] TITLES = {R.string.draft_tab_wait, R.string.draft_tab_uploading, R.string.draft_tab_fail};
    private final List<Fragment> fragments;

    public MyDraftPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behaviour, pages that are not shown are started but never resumed.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Resolved through the application context, so the titles do not depend on the hosting
        // activity.
        return MyApplication.mContext.getString(TITLES[position]);
    }
}
