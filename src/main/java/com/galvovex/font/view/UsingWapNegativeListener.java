package com.galvovex.font.view;

import android.content.DialogInterface;

/**
 * "Cancel" on the WAP-network prompt: nothing is downloaded.
 */
class UsingWapNegativeListener implements DialogInterface.OnClickListener {

    UsingWapNegativeListener(FontUsingView view) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the prompt; the font's state and button stay as they were.
        dialog.dismiss();
    }
}
