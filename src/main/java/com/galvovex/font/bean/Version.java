/*
 * Pairs a VersionItem with a newest flag; both fields are public, so callers can skip the
 * accessors.
 */
package com.galvovex.font.bean;

/**
 * 版本更新实体
 */
public class Version {

	public VersionItem version_info;
	public boolean newest;

	public boolean getNewest() {
		return newest;
	}

	public VersionItem getVersion_info() {
		return version_info;
	}

	public void setNewest(boolean newest) {
		this.newest = newest;
	}

	public void setVersion_info(VersionItem version_info) {
		this.version_info = version_info;
	}

}
