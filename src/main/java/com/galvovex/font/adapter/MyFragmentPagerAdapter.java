package com.galvovex.font.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	
    /**
     * The list is never assigned in this class, so getCount and getItem fail until a subclass or
     * caller sets it.
     */
    ArrayList<Fragment> fragments;
    @Override
    public int getCount() {
        return fragments.size();
    }
     
    /**
     * Passes a null FragmentManager to the superclass.
     */
    protected MyFragmentPagerAdapter() {
        super(null);
    }
 
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
