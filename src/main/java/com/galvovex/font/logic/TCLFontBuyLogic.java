/*
 * Drives a UnionPay purchase of one font in two separate stages. In the first stage, getPayChannel
 * checks the network, shows a progress dialog and asks the controller for an order id. mObserver
 * then dismisses the dialog on the UI thread and either starts the UnionPay payment with that id
 * or shows an error dialog. In the second stage, the caller passes the payment's result Intent to
 * the static dealBuyResult. It reads pay_result, shows a progress dialog again, and asks the
 * controller to record the outcome, which ends in AfterPayObserver. Font id and name are static,
 * so the second stage sees whatever the most recent instance and order callback stored.
 */
package com.galvovex.font.logic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.galvovex.font.interfaces.FontCoolObserver;
import com.galvovex.font.ui.FontCoolApplication;
import com.galvovex.font.ui.R;
import com.galvovex.font.util.NetworkUtil;
import com.galvovex.font.ui.fontcool.view.CustomProgressDialog;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

public class TCLFontBuyLogic {

    private Context mContext;

    /**
     * This is static but assigned in the constructor, so dealBuyResult uses the id of the last
     * instance created.
     */
    private static int mFontId;

    /**
     * This is package-visible so that AfterPayObserver can put it in its toast. It is assigned
     * only when an order-id result arrives.
     */
    static String mFontName;

    private static final String TAG = "TCLFontBuyLogic";

    private int mPayMode;

    /**
     * One observer is shared by every dealBuyResult call.
     */
    private static FontCoolObserver mObserverAfterPay = new AfterPayObserver();

    /**
     * It casts mContext to Activity, so the constructor must receive an Activity.
     */
    private FontCoolObserver mObserver = new FontCoolObserver() {
        @Override
        public void getPayOrderIdFinished(final boolean result, final String orderId,
                String fontName) {
            super.getPayOrderIdFinished(result, orderId, fontName);

            mFontName = fontName;
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomProgressDialog.getInstance(mContext).dismiss();

                    if (result) {
                        // The payment result comes back to the Activity through its result Intent,
                        // which is the input dealBuyResult expects.
                        UPPayAssistEx.startPayByJAR((Activity) mContext,
                                PayActivity.class, null, null,
                                orderId, "00");
                    }else{
                        new AlertDialog.Builder(mContext)
                        .setTitle(R.string.tip_title)
                        .setMessage(R.string.error_getpay_id)
                        .setNegativeButton(R.string.str_good, null)
                        .setCancelable(false)
                        .show();
                    }
                }
            });
        }
    };

    public TCLFontBuyLogic(Context context, int fontId, int payMode) {
        this.mContext = context;
        this.mFontId = fontId;
        this.mPayMode = payMode;
    }

    public void getPayChannel() {
        // Network status is checked against the application context, while the dialogs use
        // mContext.
        if (!NetworkUtil.isNetworkAvailable(FontCoolApplication.getInstance())) {
            new AlertDialog.Builder(mContext)
                    .setTitle(R.string.tip_title)
                    .setMessage(R.string.net_alert)
                    .setNegativeButton(R.string.str_good, null)
                    .setCancelable(false)
                    .show();
        } else {
            CustomProgressDialog.getInstance(mContext).showProgressDialog(
                    FontCoolApplication.getInstance().getString(R.string.tip_get_buy_channel_ing),
                    false, true, null, null, null);
            // The reply arrives in mObserver, whose callback dismisses the dialog shown just
            // above.
            FontCoolController.getInstance().getPayOrderId(mObserver, mFontId);
        }
    }

    public interface DoesAfterPayListener {
        void doesDbFinished();
    }

    public static void dealBuyResult(Context context, int requestCode, int resultCode, Intent data,
            DoesAfterPayListener listener) {
        // A null Intent returns before any dialog is shown, so the listener is never called in
        // that case.
        if (data == null) {
            return;
        }
        CustomProgressDialog.getInstance(context).showProgressDialog(FontCoolApplication
                .getInstance().getString(R.string.tip_dealing_with_payresult), false, true, null,
                null, null);

        boolean paySuccess = false;

        String str = data.getExtras().getString("pay_result");
        // Only "success", in any letter case, makes paySuccess true; "fail", "cancel" and any
        // other value all leave it false.
        if (str.equalsIgnoreCase("success")) {
            paySuccess = true;
        } else if (str.equalsIgnoreCase("fail")) {

        } else if (str.equalsIgnoreCase("cancel")) {

        }

        // AfterPayObserver dismisses the progress dialog opened above and then calls
        // listener.doesDbFinished.
        FontCoolController.getInstance().doesAfterPay(context, mFontId, paySuccess,
                mObserverAfterPay, listener);
    }

}
