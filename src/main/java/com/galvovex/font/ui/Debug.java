package com.galvovex.font.ui;

import android.util.Log;

/**
 * Log calls and switches of the old generation's screens. The switches are off: fonts are not
 * free (the key and limited-free checks run), no pay SMS is really sent, rows show no font id.
 */
public class Debug {

	/** On: the key and limited-free checks are skipped. */
	public static final boolean FREE_FONT = false;

	/** On: the pay SMS are sent with SmsManager; off, sending is only logged. */
	public static final boolean REALLY_SEND_MSG = false;

	/** On: list rows show the font id. */
	public static final boolean SHOW_FONT_ID = false;

	/** On: the guide is shown again for a new version. */
	public static final boolean SHOW_FIRST_NAVI = true;

	public static void e(String tag, String msg) {
		// Concatenating with "" passes a null message as the text "null" rather than null.
		Log.e(tag, "" + msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, "" + msg);
	}

	public static void v(String tag, String msg) {
		Log.v(tag, "" + msg);
	}
}
