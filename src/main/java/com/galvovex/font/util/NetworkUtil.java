package com.galvovex.font.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The program's connection checks, plus opening a web page (an app's store page) in the browser.
 */
public class NetworkUtil extends com.galvovex.font.ui.fontcool.utils.NetworkUtil {

	public static void jumpToUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
