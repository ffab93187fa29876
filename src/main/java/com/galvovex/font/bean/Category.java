package com.galvovex.font.bean;

/**
 * 种类名称实体
 */
public class Category {
	/**
	 * Numeric id of the category as sent with the list of categories.
	 */
	private int id;
	private String s_name;

	/**
	 * 获取种类id
	 * 
	 * @return
	 */
	public int getId() {
		return id;
	}

	/**
	 * 获取种类名称
	 * 
	 * @return
	 */
	public String getS_name() {
		return s_name;
	}

	/**
	 * 设置种类id
	 * 
	 * @param id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * 设置种类名称
	 * 
	 * @param s_name
	 */
	public void setS_name(String s_name) {
		this.s_name = s_name;
	}
}
