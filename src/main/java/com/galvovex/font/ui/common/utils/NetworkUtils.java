/*
 * Every check fetches the active network afresh from the connectivity service reached through
 * J2WHelper.getInstance(), so results follow the current state and nothing is cached between
 * calls. The connection checks and getNetType treat no active network and a network that is not
 * connected alike, while getCellularType looks only at the network's type, not at whether it is
 * connected. getDeviceIMEI falls back to an empty string rather than failing.
 */
package com.galvovex.font.ui.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import j2w.team.mvp.presenter.J2WHelper;

/**
 * Network state and device id, reported with every request and checked before downloads.
 */
public class NetworkUtils {

    private static NetworkInfo getActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) J2WHelper.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service yields null, which every caller here treats as no
        // connection.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * "wifi", "mobile" or "none".
     */
    public static String getNetType() {
        NetworkInfo info = getActiveNetwork();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * "2G", "3G", "4G" for a mobile connection, else "".
     */
    public static String getCellularType() {
        NetworkInfo info = getActiveNetwork();
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "";
        }
        // Subtypes not listed here, including unknown ones, fall to the default and count as 3G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "3G";
        }
    }

    /**
     * The device id, or "" when it may not be read.
     */
    public static String getDeviceIMEI() {
        // Any exception, such as a refused permission or a missing telephony service, ends in the
        // empty string.
        try {
            TelephonyManager tm = (TelephonyManager) J2WHelper.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
