package com.galvovex.font.view;

import android.content.DialogInterface;

/**
 * "Confirm" on the WAP-network prompt: the download starts (or queues).
 */
class UsingWapPositiveListener implements DialogInterface.OnClickListener {

    private final FontUsingView view;

    UsingWapPositiveListener(FontUsingView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // install() starts or queues the download; AlertDialog dismisses itself after the click.
        view.install();
    }
}
