/*
 * Checks whether the font in use is still licensed and, when it is not, opens a deadline screen
 * that carries the font and an error code. check() re-arms an alarm, then reads the in-use font id
 * from the database on a background thread. Paid fonts (isFree 1) are verified locally by
 * checkOffLine. Limited-free fonts (isFree 2) are queried remotely, and the answer arrives in
 * mListener. The singleton shares mFont, isChecking and a static context between that thread, the
 * observer and jumpIntoDeadLineActivity, and isChecking keeps two checks from running at once.
 */
package com.galvovex.font.logic;

import android.content.Context;
import android.content.Intent;

import com.galvovex.font.activity.FontDeadlineActivity;
import com.galvovex.font.bean.Font;
import com.galvovex.font.db.DbOpera;
import com.galvovex.font.interfaces.FontCoolObserver;
import com.galvovex.font.ui.Debug;
import com.galvovex.font.util.ActivityManager;
import com.galvovex.font.util.PhoneUtil;
import com.galvovex.font.util.StringUtil;
import com.galvovex.font.util.TimeUtil;

import java.util.Calendar;

public class CheckDeadlineLogic {
	private static final String TAG = "CheckDeadlineLogic";
	private static Context mContext;
	/**
	 * Set when check() starts a check and cleared when it concludes; a call to check() in between
	 * returns at once.
	 */
	private boolean isChecking = false;
	private Font mFont;
	private static CheckDeadlineLogic instance = null;

	public static final int ERROR_TYPE_KEY_GONE = 0;
	public static final int ERROR_TYPE_KEY_INVALATED = 1;
	public static final int ERROR_TYPE_KEY_OUTOFDATE = 2;
	public static final int ERROR_TYPE_FONT_INFO_GONE = 3;
	/**
	 * -1 cannot collide with the error codes 0 to 3 that checkOffLine returns.
	 */
	public static final int KEY_IN_DATE = -1;

	private FontCoolObserver mListener = new FontCoolObserver() {
	    @Override
	    public void getFontLimitStateFinished(boolean result, int state) {
		super.getFontLimitStateFinished(result, state);
		isChecking = false;
		// Only a successful query with state 2 opens the deadline screen; a failed query or any
		// other state just ends the check.
		if (result) {
		    if (state == 2) {
			jumpIntoDeadLineActivity(ERROR_TYPE_KEY_OUTOFDATE);
		    } else {
			Debug.e(TAG, "限免字体验证通过");
		    }
		}
	    };

	};

	private CheckDeadlineLogic() {
	};

	public static CheckDeadlineLogic getInstance(Context context) {
	    if (instance == null) {
		instance = new CheckDeadlineLogic();
	    }
	    // The context is replaced on every call, so the screen is launched from the context of the
	    // most recent caller.
	    mContext = context;
	    return instance;
	}

	public void check() {
	    // 43200000 ms is 12 hours; the alarm is set before any early return, so it is re-armed
	    // even when no check runs.
	    PhoneUtil.setAlarm(43200000L);
	    if (Debug.FREE_FONT) {
		Debug.e(TAG, "测试模式    Debug.FREE_FONT = true， ，无需验证付费或限免字体");
		return;
	    }

	    if (!isChecking) {
		isChecking = true;
	    } else {
		Debug.v("", "checking");
		return;
	    }

	    new Thread(new Runnable() {

		@Override
		public void run() {
		    DbOpera db = DbOpera.getInstance();
		    int id = db.getNowUsingFontId();
		    // An id of 0 or below means there is no font to verify.
		    if (id > 0) {
			mFont = db.getFontById(id);
			if (mFont == null) {
			    jumpIntoDeadLineActivity(ERROR_TYPE_FONT_INFO_GONE);
			    return;
			}

			// isFree: 1 付费字体，2 限免字体
			switch (mFont.isFree) {
			case 1:
			    Debug.e(TAG, "使用付费字体，本地数据库验证");

			    int result = checkOffLine(mFont.id, mFont.key,
				    mFont.lifeTime);
			    if (result != KEY_IN_DATE) {
				jumpIntoDeadLineActivity(result);
			    } else {
				Debug.e(TAG, "字体合法");
				isChecking = false;
			    }
			    break;

			case 2:
			    // isChecking stays set until mListener receives the result.
			    FontCoolController.getInstance().getFontLimitState(
				    mListener, id);
			    Debug.e(TAG, "使用限免字体，验证");
			    break;

			default:
			    isChecking = false;
			    Debug.e(TAG, "没有使用付费或限免字体，无需验证");
			    break;
			}

		    } else {
			isChecking = false;
			Debug.e(TAG, "没有使用付费或限免字体，无需验证");
		    }
		}
	    }).start();
	}

	/**
	 * The key must be present, must validate against the IMEI and font id, and must not have
	 * expired. For example, a purchase on day 10 with lifeTime "3" is valid through day 10 three
	 * months later and is out of date after that.
	 */
	public static int checkOffLine(int fontId, String fontKey,
		String lifeTime) {
	    if (StringUtil.isNull(fontKey) || StringUtil.isNull(lifeTime)) {
		return ERROR_TYPE_KEY_GONE;
	    }
	    boolean rightKey = FontNativeLogic.validFontpsd(PhoneUtil.getImei(),
		    fontId, fontKey);

	    if (!rightKey) {
		return ERROR_TYPE_KEY_INVALATED;
	    }
	    Calendar endDay = TimeUtil.getServerBuyTime(fontKey);
	    // lifeTime is a count of months; a non-numeric value makes parseInt throw
	    // NumberFormatException.
	    endDay.add(Calendar.MONTH, Integer.parseInt(lifeTime));

	    Calendar calNow = Calendar.getInstance();

	    // A current time equal to endDay is not after it, so the key is still in date at that
	    // exact moment.
	    if (calNow.after(endDay)) {
		Debug.e(TAG, "已到期");
		return ERROR_TYPE_KEY_OUTOFDATE;
	    } else {
		Debug.e(TAG, "没有到期");
		return KEY_IN_DATE;
	    }
	}

	private void jumpIntoDeadLineActivity(int errorType) {
	    Debug.e(TAG, "jumpIntoDeadLineActivity + errorType=" + errorType);
	    isChecking = false;
	    // No launch happens if the deadline screen is already running, so repeated checks do not
	    // stack copies of it.
	    if (!ActivityManager
		    .isActivityRunning("com.galvovex.font.activity.FontDeadlineActivity")) {
		Intent i = new Intent();
		i.setClass(mContext, FontDeadlineActivity.class);
		// An activity started from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// If the font record was missing, only the error type is sent.
		if (mFont != null) {
		    i.putExtra("font_id", mFont.id);
		    i.putExtra("font_name", mFont.fontSet);
		}
		i.putExtra("font_key_error_type", errorType);
		mContext.startActivity(i);

	    } else {
		Debug.e(TAG, "jumpIntoDeadLineActivity + 已展示");
	    }
	}
}
