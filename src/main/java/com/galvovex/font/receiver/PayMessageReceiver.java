/*
 * Watches incoming SMS for a purchase code. It joins the trimmed bodies of all PDUs and finds the
 * first of two keywords. It takes the 22 characters after the 4-character keyword as the key code
 * and reads the font id from its first three digits. It then asks the controller to update the
 * purchase record. mObserver opens BuyResponseActivity with the outcome. It uses mContext, which
 * each onReceive overwrites.
 */
package com.galvovex.font.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.galvovex.font.activity.BuyResponseActivity;
import com.galvovex.font.interfaces.FontCoolObserver;
import com.galvovex.font.logic.FontCoolController;
import com.galvovex.font.ui.Debug;
import com.galvovex.font.util.TimeUtil;

/**
 * 监听短信，当有购买成功短信到达时，更新字体的购买信息
 */
public class PayMessageReceiver extends BroadcastReceiver {

    private static final String TAG = "PayMessageReciever";

    String senderAddress;

    String messageBody;

    /**
     * The observer callback may fire after onReceive returns, and it uses whatever context the
     * latest broadcast stored here.
     */
    private Context mContext;

    private FontCoolObserver mObserver = new FontCoolObserver() {
        @Override
        public void updateDbAfterBuyFinished(final boolean result, String fontSet, int fontId, boolean isnowUsing) {
            super.updateDbAfterBuyFinished(result, fontSet, fontId, isnowUsing);


			Intent i = new Intent(mContext, BuyResponseActivity.class);
			i.putExtra("font_name", fontSet);
			i.putExtra("font_id", fontId);
            i.putExtra("font_nowusing", isnowUsing);
			// The start comes from a receiver's context rather than an Activity, so Android
			// requires a new task.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (result) {
                // The key is spelled "buy_resule", and BuyResponseActivity must read it under that
                // exact spelling.
                i.putExtra("buy_resule", true);
            }else{
                i.putExtra("buy_resule", false);
            }
			mContext.startActivity(i);
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;

        final Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // "pdus" is the standard extra that holds the raw parts of a received SMS.
            final Object[] pdusData = (Object[]) bundle.get("pdus");
            SmsMessage[] mSmsMsgs = new SmsMessage[pdusData.length];
            final StringBuffer sb = new StringBuffer();
            for (int i = 0; i < pdusData.length; i++) {
                mSmsMsgs[i] = SmsMessage.createFromPdu((byte[]) pdusData[i]);
                messageBody = mSmsMsgs[i].getDisplayMessageBody();
                sb.append(messageBody.trim());
            }

            // The sender is taken from the first part only.
            senderAddress = mSmsMsgs[0].getDisplayOriginatingAddress();
            messageBody = sb.toString();

            final String TwoKeyWords = "激活码为";
            final String ThreeKeyWords = "标识码为";
            Debug.v(TAG, "receive msg="+messageBody);
            // The first keyword is searched for first, and the second only if the first is absent.
            int currIndexStr = messageBody.indexOf(TwoKeyWords);

            if (currIndexStr != -1) {
            } else {
                currIndexStr = messageBody.indexOf(ThreeKeyWords);

            }

            boolean isPayChannelTrue = (currIndexStr != -1);

            // The body must be longer than 50 characters and contain one of the keywords. For
            // example, with the keyword at index 10, the key code is characters 14 to 35.
            if (messageBody != null && messageBody.length() > 50 && isPayChannelTrue) {

                // The key code follows the 4-character keyword; its first 3 digits are the font id
                String keyCode = messageBody.substring(currIndexStr+4, currIndexStr+26);
                final int fontId = Integer.parseInt(keyCode.substring(0,3));
                FontCoolController.getInstance().updateFontInfoAfterBuySuccess(fontId,
				                        "3",keyCode,TimeUtil.getCurrentTimeStringToUpload(),mObserver);


                Debug.v(TAG, "fontid="+fontId+"  /r/nkeyCode="+keyCode);
            }
        }

    }

}
