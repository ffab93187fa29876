/*
 * Turns download events into changes on DownloadingTabFragment's list, running each change on the
 * main thread. Start, pause and failure set a new install state for the font and redraw its row.
 * Progress only redraws the row. A finished download reloads the whole list through
 * fragment.refresh().
 */
package com.galvovex.font.fragment;

import android.os.Handler;
import android.os.Looper;

import com.galvovex.font.listener.FontStateListener;

/**
 * A download's progress moves its row's button; a start, pause or failure changes the font's state;
 * a finished font leaves the list.
 */
class InstallObserverAdapter extends FontStateListener {

    private final DownloadingTabFragment fragment;
    /**
     * Bound to the main looper, so the fragment's fonts and views are only touched on the UI
     * thread, whatever thread the event comes from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    InstallObserverAdapter(DownloadingTabFragment fragment) {
        this.fragment = fragment;
    }

    private void update(final int fontId, final int installState) {
        handler.post(new Runnable() {
            public void run() {
                // Events can arrive before the fragment has loaded its fonts; until then they are
                // dropped rather than applied to a missing list.
                if (fragment.fonts == null) {
                    return;
                }
                // onDownloading sends 0, which skips the state change and only redraws the row;
                // start sends 4, pause and failure send 5.
                if (installState > 0) {
                    DownloadingTabFragment.updateInstallState(fragment, fontId, installState);
                }
                DownloadingTabFragment.updateFontView(fragment, fontId);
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
        fragment.refresh();
    }
}
