package com.galvovex.font.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The "my fonts" page's tab pages (downloading, in use), in the order of MyFragment.tabs.
 */
class MyTabAdapter extends FragmentPagerAdapter {

    private final MyFragment fragment;

    MyTabAdapter(MyFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so tabs must hold its pages, in the
        // indicator's order, before this adapter is set.
        return fragment.tabs.get(position);
    }

    @Override
    public int getCount() {
        return fragment.tabs.size();
    }
}
