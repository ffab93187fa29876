package com.galvovex.font.view;

import android.content.DialogInterface;

/**
 * The "use this font" dialog was cancelled: the button shows the font's state again.
 */
class UsingDialogCancelListener implements DialogInterface.OnCancelListener {

    private final FontUsingView view;

    UsingDialogCancelListener(FontUsingView view) {
        this.view = view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Redraws the button from the font's state, which cancelling did not change.
        view.updateView();
    }
}
