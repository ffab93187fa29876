/*
 * Forwards each call to FontDownloadManager's singleton, fetched again on every call, so it keeps
 * no state of its own. Listeners given to addListener or addObserver end up in
 * FontDownloadManager.addDownloadObserver, and removal needs the same listener instance.
 */
package com.galvovex.font.logic;

import com.galvovex.font.bean.Font;
import com.galvovex.font.listener.FontStateListener;

/**
 * The tab screens' names for the download manager (FontDownloadManager): the waiting queue, the
 * downloads and their progress, and the observers of a download's start, pause, finish and failure.
 */
public class DownloadManager {

    /**
     * Created eagerly when the class loads, so getInstance needs no lock and never returns null.
     */
    private static final DownloadManager instance = new DownloadManager();

    public static DownloadManager getInstance() {
        return instance;
    }

    private FontDownloadManager manager() {
        return FontDownloadManager.getInstance();
    }

    public boolean isWaiting(int fontId) {
        return manager().isWaitingDownload(fontId);
    }

    public void cancelWaiting(int fontId) {
        manager().removeWaitDownloadFont(fontId);
    }

    public void addWaiting(Font font) {
        manager().addWaitDownloadFont(font);
    }

    /**
     * Whether the underlying manager has room for another download; check it before startDownload,
     * or use addWaiting when it has none.
     */
    public boolean canDownload() {
        return manager().checkIfCanStartNewDownload();
    }

    public void startDownload(Font font, boolean isNew) {
        manager().startDownloadFont(font, isNew);
    }

    public void pauseDownload(Font font, boolean byUser) {
        manager().pauseDownloadFont(font, byUser);
    }

    /** 0 to 100. */
    public int getProgress(Font font) {
        return manager().getFontDownloadProgress(font);
    }

    public void addListener(FontStateListener listener) {
        manager().addDownloadObserver(listener);
    }

    public void removeListener(FontStateListener listener) {
        manager().removeDownloadObserver(listener);
    }

    /**
     * Same as addListener; both names lead to one registration, and adding twice does not
     * duplicate it.
     */
    public void addObserver(FontStateListener listener) {
        addListener(listener);
    }

    public void removeObserver(FontStateListener listener) {
        removeListener(listener);
    }
}
