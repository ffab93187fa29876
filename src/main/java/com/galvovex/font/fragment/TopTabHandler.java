/*
 * A main-thread handler for TopTabFragment. Message 1 asks FontDataLoader for the most downloaded
 * fonts again, with the answer going to the fragment's loadCallback. Other messages are ignored.
 */
package com.galvovex.font.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galvovex.font.logic.loader.FontDataLoader;

/**
 * Message 1 (a pull-to-refresh): loads the most downloaded fonts again.
 */
class TopTabHandler extends Handler {

    private final TopTabFragment fragment;

    TopTabHandler(TopTabFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            FontDataLoader.getInstance().loadTopFonts(true, fragment.loadCallback);
        }
    }
}
