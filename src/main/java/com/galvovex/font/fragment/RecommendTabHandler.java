/*
 * A main-thread handler for RecommendTabFragment. Message 1 asks FontDataLoader to load the
 * recommendations again, and the answer goes to the fragment's loadCallback. Any other message
 * does nothing.
 */
package com.galvovex.font.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galvovex.font.logic.loader.FontDataLoader;

/**
 * Message 1 (a pull-to-refresh): loads the recommendations again.
 */
class RecommendTabHandler extends Handler {

    private final RecommendTabFragment fragment;

    RecommendTabHandler(RecommendTabFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            FontDataLoader.getInstance().loadRecommend(true, fragment.loadCallback);
        }
    }
}
