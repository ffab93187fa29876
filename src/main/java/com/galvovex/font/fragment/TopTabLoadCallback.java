/*
 * Takes the most-downloaded load for TopTabFragment. The pull-to-refresh always ends. A success
 * clears the first-load flag and then replaces the adapter's rows with the loaded list.
 */
package com.galvovex.font.fragment;

import android.view.View;

import com.galvovex.font.bean.FontItem;
import com.galvovex.font.logic.loader.FontInstallListener;

import java.util.List;

/**
 * The most downloaded fonts: they become the list's rows; a failed load with no rows shows the
 * retry text.
 */
class TopTabLoadCallback implements FontInstallListener {

    private final TopTabFragment fragment;

    TopTabLoadCallback(TopTabFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoaded(Object data) {
        fragment.pullRefreshView.finishRefresh();
        if (data == null) {
            // A failed refresh with rows already on screen leaves them as they are; only an empty
            // list swaps the spinner for the retry view.
            if (fragment.adapter.getItems().isEmpty()) {
                fragment.progressBar.setVisibility(View.GONE);
                fragment.retryView.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Called only on success, and before the rows change.
        TopTabFragment.clearFirstLoad(fragment);
        fragment.adapter.getItems().clear();
        fragment.adapter.getItems().addAll((List<FontItem>) data);
        // The adapter is attached at the first successful load; later loads only announce the
        // change.
        if (fragment.listView.getAdapter() == null) {
            fragment.listView.setAdapter(fragment.adapter);
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
