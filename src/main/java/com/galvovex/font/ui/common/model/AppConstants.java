/*
 * Static constants for storage paths, the image cache size, device details and app identity values
 * that BaseModelReq copies into every request.
 */
package com.galvovex.font.ui.common.model;

import android.os.Build;

public class AppConstants {
    /**
     * 1024 * 1024 * 300 = 314,572,800 bytes (300 MiB), which still fits in an int.
     */
    public static final int IMG_CACHE_SIZE = 1024 * 1024 * 300;//目前300M
    public static final String PATH_PARENT = "/FounderTypeface/";
    public static final String PATH_IMG_CACHE = "/FounderTypeface/img_cache/";
    public static final String PATH_DOWNLOAD = "/FounderTypeface/MyDownload/";
    public static final String PATH_IMG = "img/";
    public static final String APP_CODE = "typeface";
    public static final String DB_NAME = "FOUNDER_DB";

    /**
     * 手机厂商
     */
    public final static String DEVICE_FACTORY = Build.MANUFACTURER;

    /**
     * 手机型号
     */
    public final static String DEVICE_MODEL = Build.MODEL;

    /**
     * 手机系统版本
     */
    public final static String DEVICE_VERSION = Build.VERSION.RELEASE;

    public final static String APP_OS = "android";

    public final static String KEY_APP = "11111111-1111-1111-1111-111111111111";
    public final static String KEY_SERECT = "YOUR_KEY_SECRET";
}
