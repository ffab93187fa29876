package com.galvovex.font.logic;

import android.content.Context;

/**
 * The tab screens' names for the system font change: install puts a downloaded font in as the
 * system font, installAll brings the system's own font back (FontChangeLogic).
 */
public class FontInstaller {

    /** fileName: the font's zip name without ".zip"; createBackUp: back the system font up first. */
    public static void install(Context context, String fileName, String fontSet, int fontId, boolean createBackUp,
            DownloadCallback callback) {
        // Only forwards: the change, the backup before it and the callback's calls all belong to
        // FontChangeLogic.
        FontChangeLogic.changeSystemFont(context, fileName, fontSet, fontId, createBackUp, callback);
    }

    public static void installAll(Context context, DownloadCallback callback) {
        FontChangeLogic.resetSystemFont(context, callback);
    }
}
