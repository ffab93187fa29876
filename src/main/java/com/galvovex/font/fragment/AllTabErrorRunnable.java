package com.galvovex.font.fragment;

/**
 * No network when the list stops scrolling: paging stops (the footer goes) until it comes back.
 */
class AllTabErrorRunnable implements Runnable {

    private final AllTabFragment fragment;

    AllTabErrorRunnable(AllTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Nothing else is reset: page and rows stay as they are.
        fragment.removeLoadingFooter();
    }
}
