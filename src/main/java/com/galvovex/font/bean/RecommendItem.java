/*
 * Groups a list of RecommendData images with an image count; the count is stored separately and is
 * not derived from the list's size.
 */
package com.galvovex.font.bean;

import java.util.List;

public class RecommendItem {
	private List<RecommendData> imgs;
	private int img_num;

	public int getImg_num() {
		return img_num;
	}
	public List<RecommendData> getImgs() {
		return imgs;
	}
	public void setImg_num(int img_num) {
		this.img_num = img_num;
	}
	public void setImgs(List<RecommendData> imgs) {
		this.imgs = imgs;
	}
}
