/*
 * Exposes a static startWork hook whose body ignores both arguments.
 */
package com.galvovex.font.catchuninstallself;

import android.content.Context;

public class UninstallObserver {
	public static void startWork(Context context, String url) {
	}
}
