package com.galvovex.font.ui.fontcool.utils;

import com.galvovex.font.ui.common.utils.ApplicationUtil;

/**
 * The app helpers of ApplicationUtil (checkInstall ...) and the device type that picks the
 * channel banner.
 */
public class AppUtil extends ApplicationUtil {

    /**
     * The device maker in lower case, e.g. "samsung", as the server names channel banners.
     */
    public static String getCurrentDeviceType() {
        // Concatenating with "" makes a null maker give the string "null" instead of throwing a
        // NullPointerException.
        return ("" + PhoneUtil.getPhoneManufacturer()).toLowerCase();
    }
}
