/*
 * Holds a template id and a template path, both kept as strings and stored as given by the
 * setters, with no checks on either.
 */
package com.galvovex.font.bean;

/**
 * 推荐模板
 */
public class RecommendTemplateUsing {
	
	private String id;
	private String s_template_path;
	
	/**
	 * 获取推荐模板id
	 * @return
	 */
	public String getId() {
		return id;
	}
	
	/**
	 * 获取推荐模板路径
	 * @return
	 */
	public String getS_template_path() {
		return s_template_path;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setS_template_path(String s_template_path) {
		this.s_template_path = s_template_path;
	}
	
	
	
}
