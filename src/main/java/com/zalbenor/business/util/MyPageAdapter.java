/*
 * Serves a fixed array of fragments to a ViewPager, labelled from a parallel array of titles.
 */
package com.zalbenor.business.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages of fixed fragments under titles; the titles may be replaced later, the fragments stay.
 */
public class MyPageAdapter extends FragmentPagerAdapter {

    private String[] mTitles;
    private final Fragment[] mFragments;

    public MyPageAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
        // Only the page on screen is resumed; the other fragments are held at most at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array needs at least as many entries as fragments, or this throws for the
        // last pages.
        return mTitles[position];
    }

    public Fragment[] getFragments() {
        return mFragments;
    }

    /**
     * Nothing is notified here, so the caller must refresh the pager for the new titles to show.
     */
    public void setTitles(String[] titles) {
        mTitles = titles;
    }
}
