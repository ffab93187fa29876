package com.galvovex.font.activity;

import android.view.View;

/**
 * Shows the loaded font: the spinner goes, its name heads the first page, the page dots are built
 * (only where the layout holds the dot row under the numeric id initDots looks up) and the font goes
 * to the picker.
 */
class InitUiTask implements Runnable {

    private final FontDetailActivity activity;

    InitUiTask(FontDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingProgress.setVisibility(View.GONE);
        activity.firstPageTitle.setText(activity.fontItem.getFontname());
        // Without the dot row no dots are built, and PageChangeListenerImpl then marks nothing.
        if (activity.findViewById(2131427335) != null) {
            FontDetailActivity.initDots(activity);
        }
        // This runs last, after the spinner is gone and the name is set.
        FontDetailActivity.addOrUpdateFont(activity);
    }
}
