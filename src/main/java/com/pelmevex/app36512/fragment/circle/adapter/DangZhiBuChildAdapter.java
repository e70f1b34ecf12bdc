/*
 * Pager adapter over lists supplied by the caller: position i shows fragments.get(i), with
 * titles.get(i) as its page title.
 */
package com.pelmevex.app36512.fragment.circle.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.qianfanyun.base.BaseFragment;

import java.util.List;

/**
 * 党支部子页面-ViewPager
 */
public class DangZhiBuChildAdapter extends FragmentPagerAdapter {
    public List<BaseFragment> fragments;
    /**
     * The page count comes from fragments alone, so titles needs at least as many entries or
     * getPageTitle throws IndexOutOfBoundsException.
     */
    public List<String> titles;

    public DangZhiBuChildAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
