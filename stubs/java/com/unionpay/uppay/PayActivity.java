// Stand-in for UnionPay's pay activity (billing, not served by any registry): takes no payment and
// finishes at once with the extra "pay_result" = "fail" (unpaid). Only a test's own call to
// setPayResultForTest may set another answer.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    private static String payResult = "fail";

    /** Test-only: the "pay_result" every later pay answers ("success", "fail" or "cancel"). */
    public static void setPayResultForTest(String result) {
        payResult = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", payResult));
        finish();
    }
}
