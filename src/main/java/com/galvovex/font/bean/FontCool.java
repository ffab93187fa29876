package com.galvovex.font.bean;

/**
 * FontCool更新实体
 */
public class FontCool {

	/**
	 * Same shape as Version, but exposes newest through isNewest.
	 */
	private VersionItem version_info;
	private boolean newest;

	public VersionItem getVersion_info() {
		return version_info;
	}

	public boolean isNewest() {
		return newest;
	}

	public void setNewest(boolean newest) {
		this.newest = newest;
	}

	public void setVersion_info(VersionItem version_info) {
		this.version_info = version_info;
	}
}
