/*
 * Keeps only the fonts with state 4 or 5, or those waiting in DownloadManager, from the table's
 * full list. The result goes to both the fragment and its adapter on the main thread. A purchase
 * written to the table makes the fragment refresh.
 */
package com.galvovex.font.fragment;

import android.os.Handler;
import android.os.Looper;

import com.galvovex.font.bean.Font;
import com.galvovex.font.listener.FontDownloadListener;
import com.galvovex.font.logic.DownloadManager;

import java.util.ArrayList;

/**
 * The fonts being downloaded (downloading, paused or waiting) become the tab's rows; a purchase
 * written to the table reloads them.
 */
class DownloadObserverAdapter extends FontDownloadListener {

    private final DownloadingTabFragment fragment;

    DownloadObserverAdapter(DownloadingTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getAllFontsFinished(boolean result, ArrayList<Font> fonts, int nowUsingFontId) {
        // A failed query or a null list leaves the current rows as they are.
        if (!result || fonts == null) {
            return;
        }
        // A new list is built on each call, so a list already posted to the adapter is never
        // changed by a later call.
        final ArrayList<Font> downloading = new ArrayList<Font>();
        for (Font font : fonts) {
            // These are the codes FontStateListenerImpl writes: 4 on start, 5 on pause or failure.
            // A queued font counts even before its state changes, while a font at state 2 that is
            // not waiting is left out.
            if (font.installState == 4 || font.installState == 5 || DownloadManager.getInstance().isWaiting(font.id)) {
                downloading.add(font);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                // The fragment field and the adapter are set together, so fonts always matches the
                // rows shown.
                fragment.fonts = downloading;
                fragment.downloadAdapter.setFonts(downloading);
            }
        });
    }

    @Override
    public void updateDbAfterBuyFinished(boolean result, String fontName, int fontId, boolean isNowUsing) {
        // Refreshes whatever the result is.
        fragment.refresh();
    }
}
