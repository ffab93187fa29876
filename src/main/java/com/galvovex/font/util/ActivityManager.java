package com.galvovex.font.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The old generation's open screens: each pushes itself when created and pops itself when
 * destroyed; popAll closes them all.
 */
public class ActivityManager {

	private static final List<Activity> sActivities = new ArrayList<Activity>();

	public static synchronized void push(Activity activity) {
		sActivities.add(activity);
	}

	public static synchronized void pop(Activity activity) {
		sActivities.remove(activity);
	}

	public static void popAll() {
		List<Activity> activities;
		synchronized (ActivityManager.class) {
			activities = new ArrayList<Activity>(sActivities);
			sActivities.clear();
		}
		for (Activity activity : activities) {
			activity.finish();
		}
	}

	/** className: the screen's full class name. */
	public static synchronized boolean isActivityRunning(String className) {
		for (Activity activity : sActivities) {
			if (activity.getClass().getName().equals(className)) {
				return true;
			}
		}
		return false;
	}
}
