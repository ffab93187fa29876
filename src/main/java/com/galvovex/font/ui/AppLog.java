package com.galvovex.font.ui;

import android.util.Log;

/**
 * Log lines of the tab screens. FREE_FONT is the debug switch that would let the font buttons skip
 * the paid and limited-free checks: off.
 */
public class AppLog {

    /**
     * Public static final: callers compiled against it keep its value, so flipping it means
     * rebuilding them.
     */
    public static final boolean FREE_FONT = false;

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    /**
     * Same level as verbose.
     */
    public static void log(String tag, String msg) {
        Log.v(tag, msg);
    }
}
