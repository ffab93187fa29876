package com.galvovex.font.view;

import android.content.DialogInterface;

/**
 * "Cancel" on the WAP-network prompt: nothing is downloaded.
 */
class PickerWapNegativeListener implements DialogInterface.OnClickListener {

    PickerWapNegativeListener(FontPickerView view) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
