/*
 * Plain holder for one related software entry: an id, a picture string, a name, an introduction, a
 * download path and a file size, each stored as given.
 */
package com.galvovex.font.bean;

/**
 * 相关软件实体
 *
 */
public class SoftwareItem {

	private int id;
	private String s_pic;
	private String s_name;
	private String s_introduce;
	private String s_downpath;
	/**
	 * An int, so a size above Integer.MAX_VALUE cannot be held; this class sets no unit for it.
	 */
	private int n_filesize;
	
	public int getId() {
		return id;
	}

	public int getN_filesize() {
		return n_filesize;
	}

	public String getS_downpath() {
		return s_downpath;
	}

	public String getS_introduce() {
		return s_introduce;
	}

	public String getS_name() {
		return s_name;
	}

	public String getS_pic() {
		return s_pic;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setN_filesize(int n_filesize) {
		this.n_filesize = n_filesize;
	}

	public void setS_downpath(String s_downpath) {
		this.s_downpath = s_downpath;
	}

	public void setS_introduce(String s_introduce) {
		this.s_introduce = s_introduce;
	}

	public void setS_name(String s_name) {
		this.s_name = s_name;
	}

	public void setS_pic(String s_pic) {
		this.s_pic = s_pic;
	}
}
