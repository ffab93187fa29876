/*
 * Reads the app's own version name and builds a text share for a font. getAPKVersion asks the
 * package manager about the current package, and shareFont fills an ACTION_SEND intent with a
 * subject, the font's share text and a link, then opens the system chooser.
 */
package com.galvovex.font.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.fontcool.utils.ResourceUtil;

public class AppUtil {
	/**
	 * Returns the empty string when the package lookup fails, otherwise versionName; the + ""
	 * turns a null versionName into the text "null".
	 */
	public static String getAPKVersion(Context context) {
		String APKVersion = "";
		PackageManager packageManager = context.getPackageManager();
		String packageName = context.getPackageName();
		PackageInfo packageInfo = null;
		try {
			packageInfo = packageManager.getPackageInfo(packageName, 1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (packageInfo != null) {
			APKVersion = packageInfo.versionName + "";
		}
		return APKVersion;
	}

	public static void shareFont(Context context, String fontname, int fontId) {

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "字体分享：" + fontname);
		intent.putExtra(
				Intent.EXTRA_TEXT,
				new StringBuilder(String.valueOf(fontname)).append("：")
						.append(context.getString(ResourceUtil.getFontShareTextResId(context, fontId)))
						.append(" 来自方正字酷:").append(context.getString(R.string.eURL)).toString());
		context.startActivity(Intent.createChooser(intent, new StringBuilder(String.valueOf(fontname)).append("分享").toString()));
	}
}
