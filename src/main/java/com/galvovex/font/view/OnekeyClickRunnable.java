package com.galvovex.font.view;

import com.galvovex.font.R;

/**
 * A tap on the one-key button while the system's own font is in use: nothing to restore, a toast
 * says so.
 */
class OnekeyClickRunnable implements Runnable {

    private final FontOnekeyView view;

    OnekeyClickRunnable(FontOnekeyView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ToastUtil.show(view.context, R.string.onekey_system_font_in_use, ToastUtil.DEFAULT_DURATION);
    }
}
