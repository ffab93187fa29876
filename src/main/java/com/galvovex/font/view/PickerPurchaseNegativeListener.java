package com.galvovex.font.view;

import android.content.DialogInterface;

/**
 * "Cancel" on the paid-font prompt.
 */
class PickerPurchaseNegativeListener implements DialogInterface.OnClickListener {

    PickerPurchaseNegativeListener(FontPickerView view) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
