package com.galvovex.font.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The "more" page's two tab pages, in the indicator's order: recommended software, root tools.
 */
class MoreTabAdapter extends FragmentPagerAdapter {

    /**
     * The fragment argument is not kept.
     */
    MoreTabAdapter(MoreFragment fragment, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 0 gives the root tools page, so getCount must stay 2.
        return position == 0 ? new SoftwareTabFragment() : new RootTabFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
