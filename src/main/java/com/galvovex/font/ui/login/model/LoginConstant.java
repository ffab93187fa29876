/*
 * Holds shared string constants: third-party login type codes, the bundle key for the login
 * request code, and deep link keys.
 */
package com.galvovex.font.ui.login.model;

/**
 * 常量类
 */
public class LoginConstant {

    /**
     *  第三方登录  类型 ： 0 手机 ，1 微信， 2 qq， 3微博
     */
    public static final String Type_Phone = "0";
    public static final String Type_WX = "1";
    public static final String Type_QQ = "2";
    public static final String Type_WEIBO = "3";

    //登录key
    public static final String LoginActivity_RequestCode = "code";
    //深度链接key
    public static final String DEEPLINK_TYPE="deeplink_type";
    public static final String DEEPLINK_VALUE="deeplink_value";

}
