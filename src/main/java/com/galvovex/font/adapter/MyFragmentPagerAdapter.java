package com.galvovex.font.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	
    /**
     * The pages, as the constructor is given them.
     */
    ArrayList<Fragment> fragments;
    @Override
    public int getCount() {
        return fragments.size();
    }
     
    /**
     * Pages the given fragments through the given FragmentManager.
     */
    protected MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
 
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
