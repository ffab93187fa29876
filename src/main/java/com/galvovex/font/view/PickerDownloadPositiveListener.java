package com.galvovex.font.view;

import android.content.DialogInterface;

/**
 * The use button of the "use this font" dialog: the font becomes the system font.
 */
class PickerDownloadPositiveListener implements DialogInterface.OnClickListener {

    private final FontPickerView view;

    PickerDownloadPositiveListener(FontPickerView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        view.download(view.context);
    }
}
