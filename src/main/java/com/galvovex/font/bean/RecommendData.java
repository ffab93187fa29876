/*
 * Holds one recommended entry: its order, the font id it points to and an image URL, each stored
 * as given with plain accessors.
 */
package com.galvovex.font.bean;

/**
 * 推荐列表实体
 *
 */
public class RecommendData {
	private int order;
	private int font_id;
	private String img_url;
	
	public int getFont_id() {
		return font_id;
	}
	public String getImg_url() {
		return img_url;
	}
	public int getOrder() {
		return order;
	}
	public void setFont_id(int font_id) {
		this.font_id = font_id;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public void setOrder(int order) {
		this.order = order;
	}
}
