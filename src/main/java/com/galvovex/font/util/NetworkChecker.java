package com.galvovex.font.util;

import android.content.Context;

/**
 * The font buttons' first check before a download or a font change: external storage is there with
 * room (StorageUtil, which shows an alert when not; exit closes every screen after it).
 */
public class NetworkChecker {

    public static boolean check(Context context, boolean exit) {
        return StorageUtil.isExternalStorageAvailiable(context, exit);
    }
}
