package com.galvovex.font.activity;

import com.galvovex.font.logic.FontCoolController;
import com.galvovex.font.logic.TCLFontBuyLogic;

/**
 * After a payment's answer was written to the table, the page's font is read from it again.
 */
class ActivityResultCallback implements TCLFontBuyLogic.DoesAfterPayListener {

    private final FontDetailActivity activity;

    ActivityResultCallback(FontDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doesDbFinished() {
        // The page may have no font yet, and then nothing is read again. The answer goes to the
        // page's download observer.
        if (activity.font != null) {
            FontCoolController.getInstance().getFontById(activity.font.id, activity.downloadObserver);
        }
    }
}
