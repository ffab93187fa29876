/*
 * Works on the main looper and reacts only to message 1. It resets paging and marks a category
 * switch, then asks for the chosen category's first page again; CategoryPageCallback handles the
 * answer.
 */
package com.galvovex.font.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galvovex.font.logic.data.FontDataLoader;

/**
 * Message 1 (a pull-to-refresh): loads the chosen category's fonts again from the first page.
 */
class CategoryHandler extends Handler {

    private final CategoryFragment fragment;

    CategoryHandler(CategoryFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            fragment.page = 1;
            // switching makes CategoryPageCallback clear the old rows when this page arrives, so
            // the refreshed page replaces the list instead of adding to it.
            fragment.switching = true;
            fragment.loading = true;
            FontDataLoader.getInstance().loadCategoryFonts(true, fragment.categoryId, fragment.page,
                    fragment.contentCallback);
        }
    }
}
