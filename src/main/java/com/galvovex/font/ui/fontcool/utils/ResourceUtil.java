/*
 * Looks up resource ids by name at run time, building each name from a letter prefix and an index,
 * so index 3 gives the string "d3", the string "e3" or the drawable "c3". getIdentifier returns 0
 * when no such resource exists.
 */
package com.galvovex.font.ui.fontcool.utils;

import android.content.Context;
import android.content.res.Resources;

public class ResourceUtil {

	/** 通过名字{name}和类型{type}得到Resource Id. */
	public static int getResourceId(Context cxt, String name, String type) {
		return cxt.getResources()
				.getIdentifier(name, type, cxt.getPackageName());
	}

	/**
	 * 获取渲染页面的文本的资源ID
	 */
	public static int getFontDemoTextResId(Context cxt, int idx) {
		return getResourceId(cxt, "d"
				+ idx, "string");
	}

	/**
	 * 获取分享页面的文本的资源ID
	 */
	public static int getFontShareTextResId(Context cxt, int idx) {
		return getResourceId(cxt, "e"
				+ idx, "string");
	}

	/** 根据字体ID获取对应的图片资源ID */
	public static int getFontImageResId(Resources res, String packageName,
			int idx) {
		return res.getIdentifier("c" + idx,
				"drawable", packageName);
	}
}
