package com.galvovex.font.bean;

/**
 * A font of the server's font lists: a category's font entry with the address of its data.
 */
public class FontItem extends FontCategoryContent {

	private String fontdatapath;

	public String getFontdatapath() {
		return fontdatapath;
	}

	public void setFontdatapath(String fontdatapath) {
		this.fontdatapath = fontdatapath;
	}
}
