package com.galvovex.font.view;

import android.content.DialogInterface;

/**
 * The "use this font" dialog was cancelled: the button shows the font's state again.
 */
class PickerDialogCancelListener implements DialogInterface.OnCancelListener {

    private final FontPickerView view;

    PickerDialogCancelListener(FontPickerView view) {
        this.view = view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        view.updateView();
    }
}
