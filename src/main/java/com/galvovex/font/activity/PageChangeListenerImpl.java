/*
 * On each page selection, every page dot is repainted: the selected index gets one background and
 * all the others get the second. Scroll callbacks are ignored.
 */
package com.galvovex.font.activity;

import android.support.v4.view.ViewPager;

/**
 * The dot of the page turned to is marked (when initDots built the dots).
 */
class PageChangeListenerImpl implements ViewPager.OnPageChangeListener {

    private final FontDetailActivity activity;

    PageChangeListenerImpl(FontDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // dotViews stays null when the layout had no dot row, so a selection changes nothing then.
        if (activity.dotViews == null) {
            return;
        }
        for (int i = 0; i < activity.dotViews.length; i++) {
            // With three dots and position 1, dot 1 gets the first background and dots 0 and 2 the
            // second; a position past the last dot leaves all dots unmarked.
            activity.dotViews[i].setBackgroundResource(i == position ? 2130837730 : 2130837731);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
