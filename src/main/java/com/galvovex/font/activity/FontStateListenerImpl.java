/*
 * Turns each download callback into a state code: start 4, progress 0, pause or failure 5, finish
 * 2. All of them go through update, which does its work on the UI thread. It writes the state
 * through the activity, stamps a finish with the current time, and redraws the picker only for the
 * page's own font.
 */
package com.galvovex.font.activity;

import com.galvovex.font.listener.FontStateListener;

/**
 * The page's font's download: a start, pause, failure or finish changes its state (a finish also
 * its completion time) and the picker follows, as it does the progress.
 */
class FontStateListenerImpl extends FontStateListener {

    private final FontDetailActivity activity;

    FontStateListenerImpl(FontDetailActivity activity) {
        this.activity = activity;
    }

    private void update(final int fontId, final int installState) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Progress (code 0) stores nothing and only redraws the picker. For example,
                // onDownloading(7) writes no state but refreshes the picker if the page shows font
                // 7.
                if (installState > 0) {
                    FontDetailActivity.updateInstallState(activity, fontId, installState);
                }
                // Only a finish records a completion time, and only after its state has been
                // written above.
                if (installState == 2) {
                    FontDetailActivity.updateCompleteTime(activity, fontId, System.currentTimeMillis());
                }
                // Events for other fonts still update their stored state but leave this page's
                // picker alone.
                if (activity.font != null && activity.font.id == fontId) {
                    activity.fontPicker.setFont(activity.font);
                }
            }
        });
    }

    @Override
    public void onDownloadStart(int fontID) {
        update(fontID, 4);
    }

    @Override
    public void onDownloading(int fontID) {
        update(fontID, 0);
    }

    @Override
    public void onDownloadPause(int fontID) {
        update(fontID, 5);
    }

    @Override
    public void onDownloadFailed(int fontID) {
        update(fontID, 5);
    }

    @Override
    public void onDownloadFinished(int fontID, String fontFileName) {
        update(fontID, 2);
    }
}
