package com.galvovex.font.view;

/**
 * Told by NLPullRefreshView when the user pulls a list down and lets go. Screens take it under either
 * name; scheduleRefresh is the one the view calls.
 */
public interface PullRefreshListener {

    default void onRefresh() {
    }

    default void scheduleRefresh() {
        onRefresh();
    }
}
