package com.galvovex.font.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galvovex.font.R;

/**
 * The "my fonts" page's tab row: downloading, in use.
 */
public class MyTopIndicator extends TopIndicator {

    public MyTopIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    CharSequence[] getTitles() {
        return getResources().getTextArray(R.array.my_tab_titles);
    }
}
