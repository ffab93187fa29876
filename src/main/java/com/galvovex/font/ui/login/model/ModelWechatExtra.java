/*
 * Plain field holder for third-party account data: tokens with expiry values, openid and unionid,
 * and profile details such as icon, nickname, gender and location.
 */
package com.galvovex.font.ui.login.model;

import com.galvovex.font.ui.common.model.BaseModel;

public class ModelWechatExtra extends BaseModel {

    public String refresh_token;
    public long expiresIn;
    public long expiresTime;
    public String token;
    public String openid;
    public String icon;
    public String unionid;

    public String weibo;
    public String gender;
    public String province;
    public String city;
    public String country;
    public String nickname;
}
