/*
 * Fills SoftwareTabFragment's list from a recommended-software load. The spinner is hidden either
 * way, and a null result shows the retry view. A list is kept in the fragment and replaces the
 * adapter's data.
 */
package com.galvovex.font.fragment;

import android.view.View;

import com.galvovex.font.bean.SoftwareItem;
import com.galvovex.font.logic.loader.FontInstallListener;

import java.util.List;

/**
 * The recommended software list: it fills the list; a failed load shows the retry text.
 */
class SoftwareLoadCallback implements FontInstallListener {

    private final SoftwareTabFragment fragment;

    SoftwareLoadCallback(SoftwareTabFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoaded(Object data) {
        fragment.progressBar.setVisibility(View.GONE);
        if (data == null) {
            fragment.retryView.setVisibility(View.VISIBLE);
            return;
        }
        fragment.items = (List<SoftwareItem>) data;
        fragment.adapter.getData().clear();
        fragment.adapter.getData().addAll(fragment.items);
        // The adapter is not set here, so this notice is what redraws the rows from the replaced
        // data.
        fragment.adapter.notifyDataSetChanged();
    }
}
