package com.galvovex.font.logic;

import android.app.Activity;
import android.content.Intent;

/**
 * Hands a screen's activity result (the UnionPay plug-in's answer) to the purchase logic, which
 * writes the purchase and then calls back.
 */
public class ResultDispatcher {

    public static void dispatch(Activity activity, Intent data, TCLFontBuyLogic.DoesAfterPayListener callback) {
        // Request code 0 and RESULT_OK are fixed here, whatever the screen actually received.
        TCLFontBuyLogic.dealBuyResult(activity, 0, Activity.RESULT_OK, data, callback);
    }
}
