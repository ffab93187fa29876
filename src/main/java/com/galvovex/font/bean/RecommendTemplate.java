/*
 * Groups RecommendItem entries with two counts, an item count and an image total, all stored as
 * given with plain accessors.
 */
package com.galvovex.font.bean;

import java.util.List;

public class RecommendTemplate {
	private int img_total_num;
	/**
	 * Set independently of items; no accessor here checks it against the list's size.
	 */
	private int item_num;
	private List<RecommendItem> items;
	
	public int getImg_total_num() {
		return img_total_num;
	}
	public int getItem_num() {
		return item_num;
	}
	public List<RecommendItem> getItems() {
		return items;
	}
	
	public void setImg_total_num(int img_total_num) {
		this.img_total_num = img_total_num;
	}
	public void setItem_num(int item_num) {
		this.item_num = item_num;
	}
	public void setItems(List<RecommendItem> items) {
		this.items = items;
	}
	
	
}
