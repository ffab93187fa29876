/*
 * When any broadcast reaches it, logs and passes 600000L to PhoneUtil.setAlarm; it does not check
 * the intent's action.
 */
package com.galvovex.font.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvovex.font.ui.Debug;
import com.galvovex.font.util.PhoneUtil;

public class BootReceiver extends BroadcastReceiver{
	private static final String TAG = "BootReceiver";
	@Override
	public void onReceive(Context context, Intent intent) {
		Debug.e(TAG,"boot completed");
		PhoneUtil.setAlarm(600000L);
		return;
	}
}
