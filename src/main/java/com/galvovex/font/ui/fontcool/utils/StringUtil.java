package com.galvovex.font.ui.fontcool.utils;

/**
 * The older generation's string helpers (isNull, sizeLongToString, deleteEmptyLine,
 * getNumbersFromString) and the ones the font changer adds.
 */
public class StringUtil extends com.galvovex.font.util.StringUtil {

    /**
     * True: a font download is a zip holding the .ttf (false would be a zip holding .ttf and .apk).
     */
    public static boolean getIsZip() {
        return true;
    }

    /**
     * The last path segment of a URL, without query or fragment: ".../fonts/1001.zip?v=2" gives
     * "1001.zip".
     */
    public static String getUrlLastParam(String url) {
        // A URL with no "/" comes back whole, and one ending in "/" gives "".
        String path = url.split("[?#]")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * A mainland mobile number: 11 digits, 1 then 3-9, e.g. "13812345678".
     */
    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string to fit, so a "+86" prefix, spaces or dashes make it
        // false.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
