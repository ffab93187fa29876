/*
 * Serves the home page's tab fragments to the pager straight from HomeFragment.tabs, so page i is
 * always element i of that list.
 */
package com.galvovex.font.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The home page's tab pages, in the order of HomeFragment.tabs.
 */
class HomeTabAdapter extends FragmentPagerAdapter {

    private final HomeFragment fragment;

    HomeTabAdapter(HomeFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only for a position it has no fragment for yet, so
        // replacing an element of tabs later does not replace a page already created.
        return fragment.tabs.get(position);
    }

    @Override
    public int getCount() {
        return fragment.tabs.size();
    }
}
