package com.galvovex.font.activity;

import android.view.View;

import com.galvovex.font.R;
import com.galvovex.font.view.ToastUtil;

/**
 * The font could not be loaded: the spinner stops and a toast asks for a network.
 */
class NetworkErrorTask implements Runnable {

    private final FontDetailActivity activity;

    NetworkErrorTask(FontDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The spinner must stop here, or it goes on turning over a page with no content.
        activity.loadingProgress.setVisibility(View.GONE);
        ToastUtil.show(activity, R.string.notice_connect_net_miss, ToastUtil.DEFAULT_DURATION);
    }
}
