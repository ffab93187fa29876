/*
 * Holds version details as given: a version string, a display name, a URL, an info string and an
 * int flag, with plain accessors.
 */
package com.galvovex.font.bean;

/**
 * 版本更新实体
 */
public class VersionItem {
	private String sresversion;
	private String s_version_name;
	private String url;
	private String attinfo;
	/**
	 * An int rather than a boolean; nothing here limits it to 0 or 1.
	 */
	private int n_isforce;

	public String getAttinfo() {
		return attinfo;
	}

	public int getN_isforce() {
		return n_isforce;
	}

	public String getS_version_name() {
		return s_version_name;
	}

	public String getSresversion() {
		return sresversion;
	}

	public String getUrl() {
		return url;
	}

	public void setAttinfo(String attinfo) {
		this.attinfo = attinfo;
	}

	public void setN_isforce(int n_isforce) {
		this.n_isforce = n_isforce;
	}

	public void setS_version_name(String s_version_name) {
		this.s_version_name = s_version_name;
	}

	public void setSresversion(String sresversion) {
		this.sresversion = sresversion;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
