/*
 * Handles the arrival of the category list. A missing or empty list shows the retry text;
 * otherwise the tabs are filled, the first one is selected and its fonts are requested, and the
 * answer goes to contentCallback.
 */
package com.galvovex.font.fragment;

import android.view.View;

import com.galvovex.font.bean.Category;
import com.galvovex.font.logic.data.FontDataLoader;
import com.galvovex.font.logic.data.FontInstallListener;

import java.util.List;

/**
 * The categories: they fill the tab list and the first one's fonts are loaded; a failed load shows
 * the retry text.
 */
class CategoryLoadCallback implements FontInstallListener {

    private final CategoryFragment fragment;

    CategoryLoadCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoaded(Object data) {
        if (data == null || ((List<Category>) data).isEmpty()) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.retryText.setVisibility(View.VISIBLE);
            return;
        }
        fragment.categories = (List<Category>) data;
        // The adapter's own list is cleared and refilled, because getData returns a final list
        // that cannot be swapped.
        fragment.tabAdapter.getData().clear();
        fragment.tabAdapter.getData().addAll(fragment.categories);
        fragment.categoryTabs.setAdapter(fragment.tabAdapter);
        // setSelectedPosition also notifies the adapter, which makes the refilled tabs appear.
        fragment.tabAdapter.setSelectedPosition(0);
        // categoryId follows the tab selected just above, at index 0.
        fragment.categoryId = fragment.categories.get(0).getId();
        fragment.page = 1;
        // Marked as a switch so that the first page replaces any rows still showing.
        fragment.switching = true;
        fragment.loading = true;
        // This passes false, whereas the pull-to-refresh in CategoryHandler passes true.
        FontDataLoader.getInstance().loadCategoryFonts(false, fragment.categoryId, fragment.page,
                fragment.contentCallback);
    }
}
