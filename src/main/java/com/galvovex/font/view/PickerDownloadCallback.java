package com.galvovex.font.view;

import com.galvovex.font.logic.DownloadCallback;

/**
 * The font change's outcome: a font file that fails to unpack or check counts as not downloaded;
 * a font put in shows as in use.
 */
class PickerDownloadCallback implements DownloadCallback {

    private final FontPickerView view;

    PickerDownloadCallback(FontPickerView view) {
        this.view = view;
    }

    @Override
    public void fontUnzipFailed() {
        view.font.installState = 1;
        view.updateView();
    }

    @Override
    public void onCheckTTFError() {
        view.font.installState = 1;
        view.updateView();
    }

    @Override
    public void onTclLenovoFontChangeSuccess(boolean isReset) {
        view.font.installState = 3;
        view.updateView();
    }
}
