package com.galvovex.font.fragment;

import android.view.View;

import com.galvovex.font.logic.loader.FontInstallListener;

import java.io.File;

/**
 * The recommendations: a template file, read into the fragment's template; a failed load shows the
 * retry text.
 */
class RecommendLoadCallback implements FontInstallListener {

    private final RecommendTabFragment fragment;

    RecommendLoadCallback(RecommendTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(Object data) {
        // The refresh closes and the spinner hides on failure and success alike.
        fragment.refreshView.finishRefresh();
        fragment.progressBar.setVisibility(View.GONE);
        if (data == null) {
            fragment.retryText.setVisibility(View.VISIBLE);
            return;
        }
        // data is the template file; first-load state is cleared only once it has been read.
        fragment.template = RecommendTabFragment.loadTemplate((File) data);
        RecommendTabFragment.clearFirstLoad(fragment);
    }
}
