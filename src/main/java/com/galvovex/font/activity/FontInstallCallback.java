package com.galvovex.font.activity;

import com.galvovex.font.bean.FontItem;
import com.galvovex.font.logic.remote.FontInstallListener;

/**
 * The font's details: kept and shown; a failed load is told like a missing network.
 */
class FontInstallCallback implements FontInstallListener {

    private final FontDetailActivity activity;

    FontInstallCallback(FontDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Object data) {
        // A null answer is a failed load, and it is shown as a missing network.
        if (data == null) {
            activity.runOnUiThread(new NetworkErrorTask(activity));
            return;
        }
        activity.fontItem = (FontItem) data;
        // The details are shown by the page's delayedTask through its handler, not here.
        activity.handler.post(activity.delayedTask);
    }
}
