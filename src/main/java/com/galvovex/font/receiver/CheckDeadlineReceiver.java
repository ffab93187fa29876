/*
 * When any broadcast reaches it, logs and calls check() on the CheckDeadlineLogic instance
 * obtained with the receiving context; the intent is not read.
 */
package com.galvovex.font.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvovex.font.logic.CheckDeadlineLogic;
import com.galvovex.font.ui.Debug;

/**
 * 检测限时免费是否过期
 */
public class CheckDeadlineReceiver extends BroadcastReceiver {
	private static final String TAG = "CheckDeadlineReceiver";
	

	@Override
	public void onReceive(Context context, Intent intent) {
		Debug.e(TAG,"alarm on");
		CheckDeadlineLogic.getInstance(context).check();
	}

}
