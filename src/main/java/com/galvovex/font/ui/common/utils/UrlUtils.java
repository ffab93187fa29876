/*
 * Chooses the base address for API requests from the J2WHelper log switch. With the switch on,
 * getOfflineUrl returns AppConfig.currentNetworkHost, or URL_OFFLINE_MM when that host is unset.
 * With the switch off, the typeface.server system property is used if set, else URL_ONLINE.
 */
package com.galvovex.font.ui.common.utils;

import android.text.TextUtils;

import com.galvovex.font.ui.common.model.AppConfig;

import j2w.team.mvp.presenter.J2WHelper;

/**
 * URL 定义
 * 
 */
public class UrlUtils {

    //  测试服务器
    public static final String URL_OFFLINE_MZ = "http://192.168.248.150:9550/";
    
    // 测试服务器
    public static final String URL_OFFLINE_WW = "http://192.168.248.121:9550/";
    
    // 测试服务器
    public static final String URL_OFFLINE_MM = "http://test.api.font-app.example/";

    // 正式api接口地址
    public static final String URL_ONLINE = "http://api.font-app.example/";

    /**
     * 得到当前URL
     * 
     */
    public static String getCurrentUrl() {
        // 系统属性 typeface.server 可把应用指向本机的服务（默认正式地址）
        return J2WHelper.getInstance().isLogOpen() ? getOfflineUrl() : System.getProperty("typeface.server", URL_ONLINE);
    }

    /**
     * 离线状态URL
     * 
     */
    private static String getOfflineUrl() {
        String offlineUrl = AppConfig.getInstance().currentNetworkHost;
        // TextUtils.isEmpty treats both a null and an empty host as unset, so either falls back to
        // the test server constant.
        if (TextUtils.isEmpty(offlineUrl)) {
            offlineUrl = URL_OFFLINE_MM;
        }
        return offlineUrl;
    }
}
