/*
 * Initializes the sharing and SMS SDKs with the application from J2WHelper; each init is wrapped
 * separately so a failure in one still lets the other run.
 */
package com.galvovex.font.ui;

import cn.sharesdk.framework.ShareSDK;
import cn.smssdk.SMSSDK;

import j2w.team.J2WApplication;
import j2w.team.mvp.presenter.J2WHelper;

public class AppInitHelper {

    public static void init() {
        J2WApplication app = J2WHelper.getInstance();


        try {
            ShareSDK.initSDK(app);//初始化分享sdk
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            SMSSDK.initSDK(app, "", "", false);//初始化短信sdk
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
