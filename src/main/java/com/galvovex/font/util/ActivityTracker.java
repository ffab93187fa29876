package com.galvovex.font.util;

import android.app.Activity;

/**
 * The tab screens' names for the old generation's activity stack (ActivityManager).
 */
public class ActivityTracker {

    public static void add(Activity activity) {
        ActivityManager.push(activity);
    }

    public static void remove(Activity activity) {
        ActivityManager.pop(activity);
    }

    public static void addActivity(Activity activity) {
        ActivityManager.push(activity);
    }

    public static void removeActivity(Activity activity) {
        ActivityManager.pop(activity);
    }
}
