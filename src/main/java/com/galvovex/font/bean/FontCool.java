package com.galvovex.font.bean;

/**
 * FontCool更新实体
 */
public class FontCool {

	/**
	 * Same shape as Version, but holds a FontCoolItem and exposes newest through isNewest.
	 */
	private FontCoolItem version_info;
	private boolean newest;

	public FontCoolItem getVersion_info() {
		return version_info;
	}

	public boolean isNewest() {
		return newest;
	}

	public void setNewest(boolean newest) {
		this.newest = newest;
	}

	public void setVersion_info(FontCoolItem version_info) {
		this.version_info = version_info;
	}
}
