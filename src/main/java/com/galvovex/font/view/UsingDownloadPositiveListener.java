package com.galvovex.font.view;

import android.content.DialogInterface;

/**
 * The use button of the "use this font" dialog: the font becomes the system font.
 */
class UsingDownloadPositiveListener implements DialogInterface.OnClickListener {

    private final FontUsingView view;

    UsingDownloadPositiveListener(FontUsingView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // AlertDialog closes itself after a button click, so only the font change starts here.
        view.download(view.context);
    }
}
