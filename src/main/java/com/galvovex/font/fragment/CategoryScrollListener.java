/*
 * On every scroll of the tab list, works out where the selected tab sits relative to the first
 * visible row and moves the indicator to the middle of that row.
 */
package com.galvovex.font.fragment;

import android.widget.AbsListView;

/**
 * Keeps the indicator beside the chosen category while the tab list scrolls.
 */
class CategoryScrollListener implements AbsListView.OnScrollListener {

    private final CategoryFragment fragment;

    CategoryScrollListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // There is nothing to place until the adapter exists and has rows.
        if (fragment.tabAdapter == null || totalItemCount == 0) {
            return;
        }
        int height = CategoryFragment.getAverageTabHeight(fragment);
        int row = fragment.tabAdapter.getSelectedPosition() - firstVisibleItem;
        // With an average height of 80, selected tab 5 and first visible row 3, the row is 2 and
        // the indicator goes to 2*80+40 = 200. A selected tab scrolled above the top gives a
        // negative position.
        fragment.slideIndicator(row * height + height / 2, false);
    }
}
