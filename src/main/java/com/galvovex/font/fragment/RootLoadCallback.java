/*
 * Fills RootTabFragment's list from a root-tools load. The spinner is hidden either way, and a
 * null result shows the retry text. A list is kept in the fragment and copied into the adapter's
 * data.
 */
package com.galvovex.font.fragment;

import android.view.View;

import com.galvovex.font.bean.SoftwareItem;
import com.galvovex.font.logic.loader.FontInstallListener;

import java.util.List;

/**
 * The root tools list: it fills the list; a failed load shows the retry text.
 */
class RootLoadCallback implements FontInstallListener {

    private final RootTabFragment fragment;

    RootLoadCallback(RootTabFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoaded(Object data) {
        fragment.progressBar.setVisibility(View.GONE);
        if (data == null) {
            fragment.retryText.setVisibility(View.VISIBLE);
            return;
        }
        fragment.software = (List<SoftwareItem>) data;
        fragment.softwareAdapter.getData().clear();
        fragment.softwareAdapter.getData().addAll(fragment.software);
        // The adapter is set on every successful load, and setting it rebuilds the list's rows, so
        // no separate change notice is sent.
        fragment.listView.setAdapter(fragment.softwareAdapter);
    }
}
