package com.galvovex.font.view;

import com.galvovex.font.logic.DownloadCallback;

/**
 * The restore of the system's own font: once done the button is drawn again.
 */
class OnekeyDownloadCallback implements DownloadCallback {

    private final FontOnekeyView view;

    OnekeyDownloadCallback(FontOnekeyView view) {
        this.view = view;
    }

    @Override
    public void fontUnzipFailed() {
    }

    @Override
    public void onCheckTTFError() {
    }

    @Override
    public void onTclLenovoFontChangeSuccess(boolean isReset) {
        view.refresh();
    }
}
