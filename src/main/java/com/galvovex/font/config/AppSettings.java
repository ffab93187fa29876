package com.galvovex.font.config;

import com.galvovex.font.db.DbOpera;

/**
 * The tab screens' setting of the system font: getNetworkSetting() is the id of the font the system
 * uses now (0: its own font), as the font table keeps it.
 */
public class AppSettings {

    private static final AppSettings instance = new AppSettings();

    public static AppSettings getInstance() {
        return instance;
    }

    public int getNetworkSetting() {
        // The value is read from the table on every call, so it follows setNowUsingFontId at once.
        return DbOpera.getInstance().getNowUsingFontId();
    }
}
