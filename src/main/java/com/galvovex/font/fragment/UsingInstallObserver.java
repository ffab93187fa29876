/*
 * Applies download events to UsingTabFragment's list on the main thread. Start, pause and failure
 * set a new install state and redraw the font's row, and progress only redraws it. A finished
 * download reloads the fonts, so the newly downloaded one can join the list.
 */
package com.galvovex.font.fragment;

import android.os.Handler;
import android.os.Looper;

import com.galvovex.font.observer.FontStateListener;

/**
 * A download of a listed font changes its state and row; a finished download reloads the list,
 * which it joins.
 */
class UsingInstallObserver extends FontStateListener {

    private final UsingTabFragment fragment;
    /**
     * A main-looper handler, so every row update runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    UsingInstallObserver(UsingTabFragment fragment) {
        this.fragment = fragment;
    }

    private void update(final int fontId, final int installState) {
        handler.post(new Runnable() {
            public void run() {
                // There is nothing to update before the first font list has arrived.
                if (fragment.fonts == null) {
                    return;
                }
                // Progress sends 0, which leaves the state alone; start sends 4, pause and failure
                // send 5.
                if (installState > 0) {
                    UsingTabFragment.updateInstallState(fragment, fontId, installState);
                }
                UsingTabFragment.updateFontView(fragment, fontId);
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
        // Not posted to the handler; refreshFonts runs on the thread that reports the finish.
        fragment.refreshFonts();
    }
}
