package com.galvovex.font.ui.fontcool;

import android.os.Build;
import android.os.Environment;

import com.galvovex.font.ui.common.model.AppConstants;

/**
 * Where the font files live: downloaded zips and their unpacked .ttf under the app's folder on
 * external storage (each directory ends with "/"), and the system font that the root mode replaces.
 */
public class FontCoolConstants {

    /**
     * The font database stays in the app's private storage.
     */
    public static final boolean DB_SAVE_SDCARD = false;

    /**
     * Read once when the class loads, so a later change of the storage location is not seen.
     */
    public static final String ROOT_PATH_IN_SDCARD = Environment.getExternalStorageDirectory().getPath();

    public static final String FILE_PATH_IN_SDCARD = ROOT_PATH_IN_SDCARD + AppConstants.PATH_PARENT;

    /**
     * The .ttf files (and font .apk files) by the name of their zip: "abc.zip" gives "abc.ttf".
     */
    public static final String FONT_FILE_PATH_INSDACRD = FILE_PATH_IN_SDCARD + "fonts/";

    /**
     * The downloaded zips, and their "_temp" files while downloading.
     */
    public static final String FONT_FILE_PATH_INSDACRD_UNZIP = FONT_FILE_PATH_INSDACRD + "zip/";

    public static final String HUAWEI_THEME_PATH_INSDACRD = ROOT_PATH_IN_SDCARD + "/HWFonts";

    public static final String VIVO_THEME_PATH_INSDACRD = ROOT_PATH_IN_SDCARD + "/iTheme/Font/";

    public static final String BACKUP_DB_SDC_PATH = FILE_PATH_IN_SDCARD + "dataBackup.dat";

    /**
     * The same as FILE_PATH_IN_SDCARD.
     */
    public static String getFileRootInSdcard() {
        return FILE_PATH_IN_SDCARD;
    }

    /**
     * The system's default font file: Roboto from API 14 on, DroidSans before.
     */
    public static String getSystemFontName() {
        // API 14 is Android 4.0.
        return Build.VERSION.SDK_INT >= 14 ? "Roboto-Regular.ttf" : "DroidSans.ttf";
    }

    public static String getSystemFontPathName() {
        // The file the root mode replaces.
        return "/system/fonts/" + getSystemFontName();
    }
}
