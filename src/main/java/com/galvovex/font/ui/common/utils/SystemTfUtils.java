/*
 * Loads typefaces straight from font files through one lazily created shared instance.
 * getSystemNowTypeface picks the file by platform level. setSystemDefaultTypeface loads a given
 * path into a field. If that load throws, it retries once when
 * FontChangeLogic.suChangeSysFontFileModeRW reports success, and otherwise falls back to
 * Typeface.DEFAULT.
 */
package com.galvovex.font.ui.common.utils;

import android.graphics.Typeface;
import android.os.Build;

import com.galvovex.font.ui.fontcool.changefont.FontChangeLogic;

import java.io.File;

/**
 * 系统字体相关操作
 * 
 */
public class SystemTfUtils {

    public static final String TAG = "SystemTfUtils";

    private static SystemTfUtils instance;

    private SystemTfUtils() {
    }

    public static SystemTfUtils getInstance() {
        if (instance == null) {
            instance = new SystemTfUtils();
        }
        return instance;
    }

    /**
     * 获取系统默认的Typeface
     * 
     * @return 系统默认的Typeface
     */
    public Typeface getSystemNowTypeface() {

        // Devices at ICE_CREAM_SANDWICH (API 14) or newer read Roboto-Regular.ttf, and older ones
        // read DroidSans.ttf.
        String rootPath = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? "/system/fonts/Roboto-Regular.ttf"
                : "/system/fonts/DroidSans.ttf";
        return Typeface.createFromFile(rootPath);
    }

    private Typeface mSystemTypeface;
    private Typeface mCustomTypeface;

    /**
     * 设置系统字体
     * 
     */
    public void setSystemDefaultTypeface(String path) {
        File file = new File(path);
        // A missing file returns early and leaves mSystemTypeface as it was, rather than resetting
        // it to the default.
        if (!file.exists()) {
            return;
        }
        try {
            mSystemTypeface = Typeface.createFromFile(path);
        } catch (Exception e) {
            e.printStackTrace();
            if (FontChangeLogic.suChangeSysFontFileModeRW(path)) {
                mSystemTypeface = Typeface.createFromFile(path);
            } else {
                mSystemTypeface = Typeface.DEFAULT;
            }
        }
    }

}
