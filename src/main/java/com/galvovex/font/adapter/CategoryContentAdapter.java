package com.galvovex.font.adapter;

import android.app.Activity;

/**
 * Rows of the chosen category's fonts.
 */
public class CategoryContentAdapter extends FontAdapter {

    public CategoryContentAdapter(Activity activity) {
        // Null makes the adapter start with its own empty list.
        super(activity, null);
    }
}
