package com.galvovex.font.view;

import android.content.DialogInterface;

/**
 * "Cancel" on the "use this font" dialog.
 */
class PickerDownloadNegativeListener implements DialogInterface.OnClickListener {

    PickerDownloadNegativeListener(FontPickerView view) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
