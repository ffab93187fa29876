/*
 * Holds the typeface used across the app and switches it. The chosen font's path is kept in
 * AppConfig.appTypefacePath. getAppTypeface lazily builds and caches the Typeface from that path,
 * and clears the stored path when the file is missing or fails to load. setAppTypeface checks a
 * new file, updates font usage flags through DbOpera, stores the path and restarts the app; an
 * empty path restores the default instead.
 */
package com.galvovex.font.ui.common.utils;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.fontcool.db.DbOpera;

import j2w.team.common.log.L;
import j2w.team.mvp.presenter.J2WHelper;

import java.io.File;

public class TypefaceUtils {
    public static final String TAG = "TypefaceUtils";

    private static TypefaceUtils instance;

    private TypefaceUtils() {
    }

    public static TypefaceUtils getInstance() {
        if (instance == null) {
            instance = new TypefaceUtils();
        }
        return instance;
    }

    // 整个App使用的字体
    private Typeface mAppTypeface;

    /**
     * app使用的字体
     * 
     * @return app使用的字体
     */
    public Typeface getAppTypeface() {
        if (mAppTypeface == null) {
            if (!TextUtils.isEmpty(AppConfig.getInstance().appTypefacePath)) {
                File appF = new File(AppConfig.getInstance().appTypefacePath);
                if (appF.exists()) {
                    try {
                        mAppTypeface = Typeface.createFromFile(appF);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A null result means creation failed, whether createFromFile threw or
                    // returned null. Clearing the path makes later calls return null at once
                    // instead of retrying the same file.
                    if (mAppTypeface == null) {
                        L.e(TAG, "app typeface file is load failed !  reset default~");
                        AppConfig.getInstance().setAppTypefacePath("");
                    } else {
                        L.i(TAG, "app typeface file is load ! ~");
                    }
                } else {
                    L.e(TAG, "app typeface file is not exist !  reset default~");
                    AppConfig.getInstance().setAppTypefacePath("");
                }
            }
        }
        return mAppTypeface;
    }

    /**
     * app设置字体
     * 
     * @throws Exception
     */
    public void setAppTypeface(String fontName, String path) throws Exception {
        // An empty or null path means revert: all usage flags are reset, the cache and stored path
        // are cleared, and the app restarts before returning.
        if (TextUtils.isEmpty(path)) {
            DbOpera.getInstance().appRestoreFont();
            mAppTypeface = null;
            AppConfig.getInstance().setAppTypefacePath("");
            ApplicationUtil.restartApp();
            return;
        }
        File item = new File(path);
        if (!item.exists()) {
            L.e(TAG, J2WHelper.getInstance().getString(R.string.error_appfontchange_notexits));
            throw new Exception(J2WHelper.getInstance().getString(R.string.error_appfontchange_notexits));
        }

        // 判断字体文件能否加载
        Typeface temp = null;
        try {
            // Loading a throwaway Typeface first means a broken file throws before any database
            // flag or stored path has changed.
            temp = Typeface.createFromFile(item);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (temp == null) {
            L.e(TAG, J2WHelper.getInstance().getString(R.string.errot_appfontchange__ttferror));
            throw new Exception(J2WHelper.getInstance().getString(R.string.errot_appfontchange__ttferror));
        }

        // 还原其他字体使用状态
        DbOpera.getInstance().appRestoreFont();
        // appRestoreFont resets the other fonts first, then fontName is flagged with state 1.
        DbOpera.getInstance().updateFontAppusingState(fontName, 1);
        // 设置App使用的字体
        mAppTypeface = null;
        AppConfig.getInstance().setAppTypefacePath(path);
        ApplicationUtil.restartApp();
    }

    /**
     * 获取字体样式
     * 
     */
    public Typeface getTypeface(String path) {
        File item = new File(path);
        if (item.exists()) {
            try {
                Typeface typeface = Typeface.createFromFile(item);
                return typeface;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null covers both a missing file and a load exception.
        return null;
    }
}
