package com.galvovex.font.util;

import com.galvovex.font.ui.AppLog;

/**
 * AppLog.log under the name the tab fragments and indicator use.
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        AppLog.log(tag, msg);
    }
}
