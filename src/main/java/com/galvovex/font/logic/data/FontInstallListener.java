package com.galvovex.font.logic.data;

/**
 * Answer of a FontDataLoader load, on the main thread: the list or font asked for, or null when the
 * load failed.
 */
public interface FontInstallListener {

    /**
     * Called at most once per load, and never after removeCallback.
     */
    void onLoaded(Object data);
}
