package com.galvovex.font.activity;

import com.galvovex.font.bean.Font;
import com.galvovex.font.listener.FontDownloadListener;
import com.galvovex.font.logic.FontCoolController;

/**
 * The table's copy of the page's font (after it was registered, or after a purchase of it was
 * written) replaces the page's font and goes to the picker.
 */
class FontDownloadListenerImpl extends FontDownloadListener {

    private final FontDetailActivity activity;

    FontDownloadListenerImpl(FontDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getFontFinished(boolean result, final Font font) {
        // Answers for other fonts are dropped. Only the font whose number id equals the page's
        // userId replaces the page's font.
        if (!result || font == null || font.id != activity.userId) {
            return;
        }
        // The page field and the picker change only on the UI thread, whichever thread answers.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.font = font;
                activity.fontPicker.setFont(font);
            }
        });
    }

    @Override
    public void updateDbAfterBuyFinished(boolean result, String fontName, int fontId, boolean isNowUsing) {
        if (result && fontId == activity.userId) {
            // This listener also takes the reread answer, so getFontFinished above applies it.
            FontCoolController.getInstance().getFontById(fontId, this);
        }
    }
}
