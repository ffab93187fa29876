/*
 * Looks up resource IDs by name in the app's package. Font resources are named by a one-letter
 * prefix plus the font ID, so font 12 gives the strings "d12" and "e12" and the drawable "c12",
 * and getIdentifier returns 0 when no such name exists.
 */
package com.galvovex.font.util;

import android.content.Context;
import android.content.res.Resources;

public class ResourceUtil {
	public static int getResourceId(Context context, String name, String defType) {
		return context.getResources().getIdentifier(name, defType, context.getPackageName());
	}

	public static int getFontDemoTextResId(Context context, int fontid) {
		return getResourceId(context, "d" + fontid, "string");
	}

	public static int getFontShareTextResId(Context context, int fontid) {
		return getResourceId(context, "e" + fontid, "string");
	}

	public static int getFontImageResId(Resources res, String pkgName, int fontId) {
		return res.getIdentifier("c" + fontId, "drawable", pkgName);
	}
}
