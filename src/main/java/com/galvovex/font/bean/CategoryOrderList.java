/*
 * Holds a list of Category entries, read by getCategory and replaced by setgetCategory.
 */
package com.galvovex.font.bean;

import java.util.List;

/**
 * 字体种类列表实体
 * 
 */
public class CategoryOrderList {
	public List<Category> category;

	public List<Category> getCategory() {
		return category;
	}

	public void setgetCategory(List<Category> category) {
		this.category = category;
	}
}
