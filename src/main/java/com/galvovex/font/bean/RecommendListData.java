/*
 * Holds a list of RecommendData entries with a total count beside it, both set and read through
 * plain accessors.
 */
package com.galvovex.font.bean;

import java.util.List;

/**
 * 推荐列表实体
 *
 */
public class RecommendListData {
	private List<RecommendData> recommends;
	/**
	 * Stored as given; nothing here keeps it equal to the size of recommends.
	 */
	private int recommend_total_num;
	
	public int getRecommend_total_num() {
		return recommend_total_num;
	}
	
	public List<RecommendData> getRecommends() {
		return recommends;
	}
	public void setRecommend_total_num(int recommend_total_num) {
		this.recommend_total_num = recommend_total_num;
	}
	
	public void setRecommends(List<RecommendData> recommends) {
		this.recommends = recommends;
	}
}
