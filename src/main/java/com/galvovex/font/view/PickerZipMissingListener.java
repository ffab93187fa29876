package com.galvovex.font.view;

import android.content.DialogInterface;

import com.galvovex.font.logic.FontCoolController;

/**
 * "OK" on the "font file gone" notice: the font counts as not downloaded again.
 */
class PickerZipMissingListener implements DialogInterface.OnClickListener {

    private final FontPickerView view;

    PickerZipMissingListener(FontPickerView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        view.font.installState = 1;
        FontCoolController.getInstance().fontZipNotFound(view.font.id);
        view.updateView();
    }
}
