// Stand-in for UnionPay's UPPayAssistEx (billing, not served by any registry): starts the given pay
// activity for a result (request code REQUEST_CODE); that activity answers unpaid (see PayActivity).
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

    public static final int REQUEST_CODE = 10;

    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider, String orderId, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("orderId", orderId);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
