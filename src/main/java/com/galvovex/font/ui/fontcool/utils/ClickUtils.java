/*
 * Debounces taps across the app through one shared static timestamp.
 */
package com.galvovex.font.ui.fontcool.utils;

public class ClickUtils {
	public static long lastClickTime;
	private static long year = 360L * 24L * 30L * 12L;
	private static long day = 360L * 24L;
	private static long month = 360L * 24L * 30L;
	private static long hour = 360L;
	private static long minute = 6L;

	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		// Measured from the last accepted click, not the last call: taps at 0, 500 and 1000 ms
		// give false, true, false.
		if (time - lastClickTime < 600L) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

}
