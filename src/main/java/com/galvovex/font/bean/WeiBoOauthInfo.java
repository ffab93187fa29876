package com.galvovex.font.bean;

/**
 * Details of a Weibo authorisation login; platformId marks which platform granted it.
 */
public class WeiBoOauthInfo {
	public String user; // 登录名
	public String lifeTime; // 有效期
	public String recNo; // 唯一标示号
	public int platformId; // 表示微博授权登录的platformId
}
