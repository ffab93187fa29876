package com.galvovex.font.view;

import android.content.Context;
import android.support.v4.widget.CircularProgressDrawable;

/**
 * The turning spinner the tab screens give their loading progress bars.
 */
public class LoadingDrawable extends CircularProgressDrawable {

    public LoadingDrawable(Context context) {
        super(context);
        setStyle(DEFAULT);
    }
}
