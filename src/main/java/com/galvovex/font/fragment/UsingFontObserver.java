/*
 * Supplies UsingTabFragment's rows from the font-list answer. It keeps only the fonts whose
 * install state is 2 or 3. On the main thread it stores them in the fragment and hands them to its
 * adapter. A purchase answer asks the fragment to reload.
 */
package com.galvovex.font.fragment;

import android.os.Handler;
import android.os.Looper;

import com.galvovex.font.bean.Font;
import com.galvovex.font.observer.FontDownloadListener;

import java.util.ArrayList;

/**
 * The downloaded fonts (ready to use or in use) become the tab's rows; a purchase written to the
 * table reloads them.
 */
class UsingFontObserver extends FontDownloadListener {

    private final UsingTabFragment fragment;

    UsingFontObserver(UsingTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getAllFontsFinished(boolean result, ArrayList<Font> fonts, int nowUsingFontId) {
        // A failed or null answer changes nothing, so the rows already shown stay.
        if (!result || fonts == null) {
            return;
        }
        // The list is built on the answering thread and handed over whole, so the fragment never
        // sees a half-filled list.
        final ArrayList<Font> installed = new ArrayList<Font>();
        for (Font font : fonts) {
            if (font.installState == 2 || font.installState == 3) {
                installed.add(font);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                fragment.fonts = installed;
                fragment.adapter.setFonts(installed);
            }
        });
    }

    @Override
    public void updateDbAfterBuyFinished(boolean result, String fontName, int fontId, boolean isNowUsing) {
        // Reloads whether the purchase was confirmed or refused, and does so on the thread that
        // sent the answer.
        fragment.refreshFonts();
    }
}
