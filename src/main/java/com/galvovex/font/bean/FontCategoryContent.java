/*
 * Plain holder for one font's fields: a category name, an id, a name, a size, a pseudocode string
 * and a user count, each with a getter and setter and no checks.
 */
package com.galvovex.font.bean;

/**
 * 字体内容详情实体
 * 
 */
public class FontCategoryContent {
	private String Category;
	private int fontid;
	private String fontname;
	private int fontsize;
	private String pseudocode;
	private int users;

	public String getCategory() {
		return Category;
	}

	public int getFontid() {
		return fontid;
	}

	public String getFontname() {
		return fontname;
	}

	public int getFontsize() {
		return fontsize;
	}

	public String getPseudocode() {
		return pseudocode;
	}

	public int getUsers() {
		return users;
	}

	public void setCategory(String category) {
		// Assigns the field named Category; its capital C keeps it apart from the parameter, so no
		// this. is needed.
		Category = category;
	}

	public void setFontid(int fontid) {
		this.fontid = fontid;
	}

	public void setFontname(String fontname) {
		this.fontname = fontname;
	}

	public void setFontsize(int fontsize) {
		this.fontsize = fontsize;
	}

	public void setPseudocode(String pseudocode) {
		this.pseudocode = pseudocode;
	}

	public void setUsers(int users) {
		this.users = users;
	}

}
