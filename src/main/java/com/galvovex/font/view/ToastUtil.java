package com.galvovex.font.view;

import android.content.Context;

/**
 * The font buttons' name for ToastView.
 */
public class ToastUtil extends ToastView {

    public static final int DEFAULT_DURATION = LENGTH_SHORT;

    /**
     * Same as ToastView.showToast; duration is LENGTH_SHORT or LENGTH_LONG.
     */
    public static void show(Context context, int resId, int duration) {
        showToast(context, resId, duration);
    }
}
