/*
 * Takes the newest-fonts load for NewTabFragment. It always ends the loading state and the
 * pull-to-refresh first. On success it replaces the adapter's rows with the loaded list.
 */
package com.galvovex.font.fragment;

import android.view.View;

import com.galvovex.font.bean.FontItem;
import com.galvovex.font.logic.loader.FontInstallListener;

import java.util.List;

/**
 * The newest fonts: they become the list's rows; a failed load with no rows shows the retry text.
 */
class NewTabLoadCallback implements FontInstallListener {

    private final NewTabFragment fragment;

    NewTabLoadCallback(NewTabFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoaded(Object data) {
        NewTabFragment.stopLoading(fragment);
        fragment.refreshView.finishRefresh();
        if (data == null) {
            // A failed refresh keeps any rows already shown; only an empty list swaps the spinner
            // for the retry text.
            if (fragment.adapter.getItems().isEmpty()) {
                fragment.progressBar.setVisibility(View.GONE);
                fragment.retryText.setVisibility(View.VISIBLE);
            }
            return;
        }
        // The rows are replaced, not appended, so a refresh never duplicates fonts already listed.
        fragment.adapter.getItems().clear();
        fragment.adapter.getItems().addAll((List<FontItem>) data);
        // The adapter is attached on the first successful load; later loads only announce the
        // change.
        if (fragment.listView.getAdapter() == null) {
            fragment.listView.setAdapter(fragment.adapter);
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
