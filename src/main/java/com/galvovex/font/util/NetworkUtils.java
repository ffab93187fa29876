package com.galvovex.font.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvovex.font.ui.fontcool.utils.NetworkUtil;

/**
 * The program's connection checks, plus whether a mobile connection goes through a WAP gateway
 * (its access point name holds "wap"), where the font buttons ask before downloading.
 */
public class NetworkUtils extends NetworkUtil {

    public static boolean isWap(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        String apn = info == null ? null : info.getExtraInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE && apn != null
                && apn.toLowerCase().contains("wap");
    }
}
