package com.galvovex.font.fragment;

import android.view.View;

/**
 * No network when another category was picked: the retry text shows instead of its fonts.
 */
class CategoryErrorRunnable implements Runnable {

    private final CategoryFragment fragment;

    CategoryErrorRunnable(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Switching ends here, so a later page adds to the rows instead of replacing them.
        CategoryFragment.finishSwitching(fragment);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.retryText.setVisibility(View.VISIBLE);
    }
}
