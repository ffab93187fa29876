package com.galvovex.font.adapter;

import android.app.Activity;

/**
 * SoftwareAdapter under the name the recommended-software tab uses.
 */
public class SoftwareAdapter2 extends SoftwareAdapter {

    public SoftwareAdapter2(Activity activity) {
        super(activity);
    }
}
