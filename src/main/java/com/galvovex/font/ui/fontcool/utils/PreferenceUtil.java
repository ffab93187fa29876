/*
 * Typed get and put pairs over one private preferences file, opened by name on every call, so a
 * subclass may hand back a different Context each time; each put writes through at once.
 */
package com.galvovex.font.ui.fontcool.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file; subclasses give the Context, which is asked for on each access.
 */
public abstract class PreferenceUtil {

    private final String mName;

    public PreferenceUtil(String name) {
        mName = name;
    }

    protected abstract Context getContext();

    private SharedPreferences prefs() {
        // MODE_PRIVATE keeps the file readable only by this app; the lookup by name repeats on
        // each call instead of holding the SharedPreferences.
        return getContext().getSharedPreferences(mName, Context.MODE_PRIVATE);
    }

    public boolean getBool(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBool(String key, boolean value) {
        // commit writes synchronously, so the value is on disk when put returns; every put below
        // works the same way.
        prefs().edit().putBoolean(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }
}
