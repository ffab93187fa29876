package com.galvovex.font.view;

import android.content.DialogInterface;

/**
 * "Cancel" on the "use this font" dialog.
 */
class UsingDownloadNegativeListener implements DialogInterface.OnClickListener {

    /**
     * The view is not kept; only the dialog is closed.
     */
    UsingDownloadNegativeListener(FontUsingView view) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
