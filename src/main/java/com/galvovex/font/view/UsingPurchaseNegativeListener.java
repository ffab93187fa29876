package com.galvovex.font.view;

import android.content.DialogInterface;

/**
 * "Cancel" on the paid-font prompt.
 */
class UsingPurchaseNegativeListener implements DialogInterface.OnClickListener {

    /**
     * The view is ignored; cancelling leaves the font's state unchanged.
     */
    UsingPurchaseNegativeListener(FontUsingView view) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
