/*
 * Device and system helpers: a version string, a device ID, airplane-mode and running-service
 * checks, and a one-shot alarm aimed at CheckDeadlineReceiver. setAlarm and cancelAlarm build the
 * same broadcast PendingIntent, so cancelAlarm removes whatever setAlarm scheduled and setAlarm
 * replaces any earlier alarm. Both methods use the application instance as their context.
 */
package com.galvovex.font.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.galvovex.font.receiver.CheckDeadlineReceiver;
import com.galvovex.font.ui.Debug;
import com.galvovex.font.ui.FontCoolApplication;

import java.util.List;

public class PhoneUtil {

	/**
	 * 获取当前版本
	 * 
	 * @return
	 */
	public static String getSDKVersion() {
		// Keeps the first three characters of the release, e.g. "4.0.4" gives "ADR4.0"; a release
		// shorter than three characters is kept whole.
		String version = Build.VERSION.RELEASE.substring(0, Math.min(3, Build.VERSION.RELEASE.length()));
		return "ADR" + version;
	}

	/**
	 * 获取唯一识别码
	 * 
	 * @return
	 */
	public static String getImei() {

		TelephonyManager tm = (TelephonyManager) FontCoolApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();

		// Keeps all but the last character of the device ID and appends "1", e.g.
		// "123456789012345" becomes "123456789012341".
		return imei.substring(0, imei.length() - 1) + "1";
	}

	/**
	 * 获取唯一识别码
	 * 
	 * @param fontId
	 * @return
	 */
	public static String getmid(int fontId) {

		// The font ID is appended as text, so a device ID ending in "41" with fontId 7 gives a
		// string ending in "417".
		return getImei() + fontId;
	}

	public static boolean getAirplaneMode(Context context) {
		// A missing setting reads as 0 and counts as off; only the value 1 counts as on.
		int isAirplaneMode = Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
		return (isAirplaneMode == 1) ? true : false;
	}

	public static boolean isServiceStarted(Context mContext, String serviceName) {

		android.app.ActivityManager am = (android.app.ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 100 running services returned are searched, and each is matched on its
		// full class name.
		List<android.app.ActivityManager.RunningServiceInfo> mServiceList = am.getRunningServices(100);

		for (int i = 0; i < mServiceList.size(); i++) {

			if (serviceName.equals(mServiceList.get(i).service.getClassName()) == true) {

				return true;
			}
		}
		return false;
	}

	/**
	 * 设置闹钟
	 * 
	 * @param delay
	 *            延迟delay毫秒重新启动
	 */
	public static void setAlarm(long delay) {
		/* clear */
		cancelAlarm();
		Debug.v("", "setAlarm  delay=" + delay);
		Intent intentSend = new Intent();
		intentSend.setClass(FontCoolApplication.getInstance(), CheckDeadlineReceiver.class);

		PendingIntent sender = PendingIntent.getBroadcast(FontCoolApplication.getInstance(), 0, intentSend, 0);
		AlarmManager am = (AlarmManager) FontCoolApplication.getInstance().getSystemService(Context.ALARM_SERVICE);

		// RTC_WAKEUP takes wall-clock time, so the alarm fires delay milliseconds from now and can
		// wake the device.
		am.set(AlarmManager.RTC_WAKEUP, (System.currentTimeMillis() + delay), sender);
	}

	public static void cancelAlarm() {
		Debug.v("", "cancelAlarm");
		Intent intentSend = new Intent();
		intentSend.setClass(FontCoolApplication.getInstance(), CheckDeadlineReceiver.class);

		PendingIntent sender = PendingIntent.getBroadcast(FontCoolApplication.getInstance(), 0, intentSend, 0);
		AlarmManager am = (AlarmManager) FontCoolApplication.getInstance().getSystemService(Context.ALARM_SERVICE);

		am.cancel(sender);
	}
}
