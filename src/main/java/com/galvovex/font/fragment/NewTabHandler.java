/*
 * A main-thread handler for NewTabFragment. Message 1 marks the fragment as loading and asks
 * FontDataLoader for the newest fonts; the answer goes to the fragment's loadCallback. Any other
 * message is ignored.
 */
package com.galvovex.font.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galvovex.font.logic.loader.FontDataLoader;

/**
 * Message 1 (a pull-to-refresh): loads the newest fonts again.
 */
class NewTabHandler extends Handler {

    private final NewTabFragment fragment;

    NewTabHandler(NewTabFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            fragment.loading = true;
            FontDataLoader.getInstance().loadNewFonts(true, fragment.loadCallback);
        }
    }
}
