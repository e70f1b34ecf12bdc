/*
 * Supplies the reply editor's emoji panel pager with no pages: the count is zero, so a ViewPager
 * never asks getItem for one.
 */
package com.pelmevex.app36512.activity.Forum.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** The pages of the reply editor's emoji panel; no emoji set ships with the app, so it has none. */
public class EmojiPagerAdapter extends FragmentPagerAdapter {

    public EmojiPagerAdapter(FragmentManager fm) {
        // Only the page on screen reaches the resumed state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        throw new IndexOutOfBoundsException("no emoji page " + position);
    }

    @Override
    public int getCount() {
        return 0;
    }
}
