/*
 * Reads device and system facts: fields from android.os.Build, a system property through the
 * getprop command, the airplane-mode setting, and whether a named service is running. Every method
 * is static and independent, with no state shared between calls; the ones taking a Context need a
 * live Context to reach system services.
 */
package com.galvovex.font.ui.fontcool.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import j2w.team.common.log.L;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class PhoneUtil {

	public static String getSDKVersion() {
		String release = android.os.Build.VERSION.RELEASE;
		// Keeps at most the first three characters of the release string, so "4.4.2" gives
		// "ADR4.4" and "9" gives "ADR9"; Math.min stops substring from failing on a release
		// shorter than three characters.
		return "ADR" + release.substring(0, Math.min(3, release.length()));
	}

	public static String getPhoneManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getSystemSDKLevel() {
		return Build.VERSION.SDK;
	}

	public static String getSystemVersion() {
		return "ADR" + android.os.Build.VERSION.RELEASE + "os name = " + System.getProperty("os.name");
	}

	public static String getPhoneType() {
		return Build.MANUFACTURER + " " + android.os.Build.MODEL;
	}

	public static String getOnlyPhoneType() {
		return android.os.Build.MODEL;
	}

	/** 通过getprop命令读取系统属性 */
	public static String getSystemProperty(String propName) {
		String line;
		BufferedReader input = null;
		try {
			// Runs getprop as a child process and reads only the first line of its output; an
			// IOException while starting or reading gives null, and so does empty output, through
			// readLine.
			java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
			input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
			line = input.readLine();
			input.close();
		} catch (IOException ex) {
			L.e("", "Unable to read sysprop " + propName, ex);
			return null;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					L.e("", "Exception while closing InputStream", e);
				}
			}
		}
		return line;

	}

	public static String getPhoneTypeTest() {
		StringBuilder builder = new StringBuilder();
		builder.append("Product: " + Build.PRODUCT);
		builder.append(", CPU_ABI: " + Build.CPU_ABI);
		builder.append(", TAGS: " + Build.TAGS);
		builder.append(", VERSION_CODES.BASE: " + android.os.Build.VERSION_CODES.BASE);
		builder.append(", MODEL: " + Build.MODEL);
		builder.append(", SDK: " + Build.VERSION.SDK);
		builder.append(", VERSION.RELEASE: " + Build.VERSION.RELEASE);
		builder.append(", DEVICE: " + Build.DEVICE);
		builder.append(", DISPLAY: " + Build.DISPLAY);
		builder.append(", BRAND: " + Build.BRAND);
		builder.append(", BOARD: " + Build.BOARD);
		builder.append(", FINGERPRINT: " + Build.FINGERPRINT);
		builder.append(", ID: " + Build.ID);
		builder.append(", MANUFACTURER: " + Build.MANUFACTURER);
		builder.append(", USER: " + Build.USER);
		return builder.toString();
	}

	private static String getLocalMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		L.e("", "info.getMacAddress()=" + info.getMacAddress());
		return info.getMacAddress();
	}

	public static boolean getAirplaneMode(Context ctx) {
		// The setting is an integer flag read with a default of 0 when absent; only the value 1
		// counts as airplane mode on.
		int isAirplaneMode = Settings.System.getInt(ctx.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
		return (isAirplaneMode == 1) ? true : false;
	}

	public static boolean isServiceStarted(Context context, String name) {
		ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only up to 100 running services are checked, and name must be a non-null fully qualified
		// class name, compared exactly with each service's component class name.
		List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(100);
		for (int i = 0; i < runningService.size(); i++) {
			if (name.equals(runningService.get(i).service.getClassName().toString())) {
				return true;
			}
		}
		return false;
	}

}
