/*
 * Takes every page of category fonts, whether from a first load, a refresh or paging. It first
 * ends the loading and refresh states, then either reports a failure or merges the page. switching
 * decides between replacing and adding, and the page counter moves on only when a page arrives.
 */
package com.galvovex.font.fragment;

import android.view.View;

import com.galvovex.font.bean.FontItem;
import com.galvovex.font.logic.data.FontInstallListener;

import java.util.List;

/**
 * A page of the chosen category's fonts: a new category's first page replaces the rows, later pages
 * add to them; an empty page ends the paging.
 */
class CategoryPageCallback implements FontInstallListener {

    private final CategoryFragment fragment;

    CategoryPageCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoaded(Object data) {
        CategoryFragment.finishLoading(fragment);
        fragment.refreshView.finishRefresh();
        fragment.progressBar.setVisibility(View.GONE);
        if (data == null) {
            CategoryFragment.finishSwitching(fragment);
            // After a failure, the retry text shows only when no rows are left; rows already shown
            // stay visible.
            fragment.retryText.setVisibility(fragment.contentAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            return;
        }
        List<FontItem> fonts = (List<FontItem>) data;
        // The first page to arrive uses up the switch, so later pages of the same category add to
        // the rows.
        if (fragment.switching) {
            fragment.contentAdapter.getData().clear();
            CategoryFragment.finishSwitching(fragment);
        }
        fragment.contentAdapter.getData().addAll(fonts);
        fragment.contentAdapter.notifyDataSetChanged();
        // page is the next page to ask for: after page 1 arrives it becomes 2.
        fragment.page++;
        if (fonts.isEmpty()) {
            fragment.removeLoadingFooter();
        } else if (fragment.contentList.getFooterViewsCount() == 0) {
            fragment.contentList.addFooterView(fragment.footerView);
        }
    }
}
