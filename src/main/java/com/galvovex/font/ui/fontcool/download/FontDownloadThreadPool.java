/*
 * Keeps one shared cached thread pool behind a lazily built singleton and runs each submitted task
 * on it. A cached pool reuses idle threads and starts new ones when none are free, so tasks run
 * concurrently instead of queuing.
 */
package com.galvovex.font.ui.fontcool.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 字体下载线程池
 */
public class FontDownloadThreadPool {

    private static ExecutorService mService;
    private static FontDownloadThreadPool instance = null;

    private FontDownloadThreadPool() {
        if (null == mService) {
            mService = Executors.newCachedThreadPool();
        }
    }

    public static FontDownloadThreadPool getInstance() {
        if (null == instance || mService == null) {
            instance = new FontDownloadThreadPool();
        }
        return instance;
    }

    public void runInThread(Runnable runnable) {
        mService.execute(runnable);
    }

}
