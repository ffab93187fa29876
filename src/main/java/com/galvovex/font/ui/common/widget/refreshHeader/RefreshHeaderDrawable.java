package com.galvovex.font.ui.common.widget.refreshHeader;

import android.content.Context;
import android.support.v4.widget.CircularProgressDrawable;
import android.view.View;

/**
 * The material spinner drawn by RefreshHeaderView: the support library's circular progress
 * drawable with a fixed 40dp size, so the view can measure itself by it.
 */
public class RefreshHeaderDrawable extends CircularProgressDrawable {

    private final int mSize;

    public RefreshHeaderDrawable(Context context, View parent) {
        super(context);
        setStyle(DEFAULT);
        // 40dp in pixels, truncated: density 3 gives 120, and density 1.5 gives 60.
        mSize = (int) (40 * context.getResources().getDisplayMetrics().density);
    }

    public void showArrow(boolean show) {
        setArrowEnabled(show);
    }

    @Override
    public int getIntrinsicWidth() {
        return mSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mSize;
    }
}
