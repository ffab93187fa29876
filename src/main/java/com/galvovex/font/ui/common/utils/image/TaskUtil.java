package com.galvovex.font.ui.common.utils.image;

import android.os.AsyncTask;

/**
 * Runs tasks on the shared pool, so they do not wait behind one another.
 */
public class TaskUtil {

    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        // Plain execute() runs tasks one after another on a serial executor; this pool runs them
        // in parallel.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
