/*
 * Holds a list of FontItem entries behind a public field with a getter and setter.
 */
package com.galvovex.font.bean;

import java.util.List;

/**
 * 字体列表实体
 */
public class FontList {
	public List<FontItem> fonts;

	public List<FontItem> getFonts() {
		return fonts;
	}

	public void setFonts(List<FontItem> fonts) {
		this.fonts = fonts;
	}
}
