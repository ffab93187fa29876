package com.galvovex.font.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the old generation's screens; duration LENGTH_SHORT or LENGTH_LONG (0 or 1).
 */
public class ToastView {

	public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

	public static final int LENGTH_LONG = Toast.LENGTH_LONG;

	/**
	 * Toast.makeText must run on a thread with a Looper, normally the UI thread.
	 */
	public static void showToast(Context context, int resId, int duration) {
		Toast.makeText(context, resId, duration).show();
	}

	public static void showToast(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}
