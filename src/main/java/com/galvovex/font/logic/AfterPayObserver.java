/*
 * Shows the outcome of the post-payment purchase processing once it finishes. It hops onto the UI
 * thread of the Activity passed in, dismisses the shared progress dialog, and shows a long toast
 * that names the font in success or failure wording. It then tells the listener. The font name
 * comes from TCLFontBuyLogic.mFontName, which is set when the order id was fetched.
 */
package com.galvovex.font.logic;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.galvovex.font.interfaces.FontCoolObserver;
import com.galvovex.font.logic.TCLFontBuyLogic.DoesAfterPayListener;
import com.galvovex.font.ui.FontCoolApplication;
import com.galvovex.font.ui.R;
import com.galvovex.font.ui.fontcool.view.CustomProgressDialog;

class AfterPayObserver extends FontCoolObserver {

    /**
     * The context must be an Activity, because it is cast to one to reach runOnUiThread.
     */
    @Override
    public void doesAfterPayFinished(final Context context, final boolean payResult,
            final DoesAfterPayListener listener) {
        super.doesAfterPayFinished(context, payResult, listener);
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This closes the dialog that dealBuyResult opened before it handed the result to
                // the controller.
                CustomProgressDialog.getInstance(context).dismiss();
                if (payResult) {
                    Toast.makeText(context, String.format(FontCoolApplication.getInstance().getString(R.string.tip_pay_success_tcl), TCLFontBuyLogic.mFontName),
                            Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(context, String.format(FontCoolApplication.getInstance().getString(R.string.tip_pay_fail_tcl), TCLFontBuyLogic.mFontName),
                            Toast.LENGTH_LONG).show();
                }

                // This runs after the toast in both the success and failure cases, and on the UI
                // thread.
                listener.doesDbFinished();
            }
        });
    }
}
