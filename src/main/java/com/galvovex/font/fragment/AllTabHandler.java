package com.galvovex.font.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galvovex.font.logic.data.FontDataLoader;

/**
 * Message 1 (sent after a pull-to-refresh): loads the "all" list again from its first page.
 */
class AllTabHandler extends Handler {

    private final AllTabFragment fragment;

    AllTabHandler(AllTabFragment fragment) {
        // Bound to the main looper, so the load starts on the UI thread whichever thread sends
        // message 1.
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            fragment.page = 1;
            // loading is set before the load begins, and AllTabCallback clears it through
            // finishLoading.
            fragment.loading = true;
            FontDataLoader.getInstance().loadFonts(true, fragment.page, fragment.loadCallback);
        }
    }
}
