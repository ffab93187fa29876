package com.galvovex.font.view;

import android.content.DialogInterface;

import com.galvovex.font.logic.FontBuyLogic;

/**
 * "Verify" on the paid-font prompt (and "buy" once a limited-free font's free time is over): the
 * purchase dialog (buy, or activate a purchase made before); a font bought or activated shows its
 * new state, a font to download first starts downloading.
 */
class PickerPurchasePositiveListener implements DialogInterface.OnClickListener, FontBuyLogic.FontBuyLogicListener {

    private final FontPickerView view;

    PickerPurchasePositiveListener(FontPickerView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new FontBuyLogic(view.context, view.font.id, 0, this).buy(true);
    }

    @Override
    public void startDownload() {
        view.install();
    }

    @Override
    public void alreadyBought() {
        view.updateView();
    }

    @Override
    public void sentBuyMessage() {
    }

    @Override
    public void foreverBought() {
        view.updateView();
    }
}
