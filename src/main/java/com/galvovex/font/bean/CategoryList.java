/*
 * Holds a list of FontCategoryContent entries; getCategory reads it and setgetCategory replaces
 * the same public field.
 */
package com.galvovex.font.bean;

import java.util.List;

/**
 * 字体列表实体
 *
 */
public class CategoryList {
	public List<FontCategoryContent> categorycontent;

	public List<FontCategoryContent> getCategory() {
		return categorycontent;
	}

	public void setgetCategory(List<FontCategoryContent> categorycontent) {
		this.categorycontent = categorycontent;
	}

}
