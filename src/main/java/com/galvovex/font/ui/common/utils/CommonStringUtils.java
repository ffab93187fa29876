package com.galvovex.font.ui.common.utils;

/**
 * Short strings for the screen: sizes with one decimal, titles cut to a length.
 */
public class CommonStringUtils {

    /**
     * 1536 gives "1.5KB", 3355443 gives "3.2MB"; below 1024 bytes "B" is used.
     */
    public static String sizeLongToStringOne(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            // String.format uses the default locale, so some locales show a comma: "1,5KB".
            return String.format("%.1fKB", bytes / 1024.0);
        } else if (bytes < 1024L * 1024 * 1024) {
            return String.format("%.1fMB", bytes / (1024.0 * 1024));
        }
        return String.format("%.1fGB", bytes / (1024.0 * 1024 * 1024));
    }

    /**
     * Keeps the first max characters and marks the cut with "...".
     */
    public static String limitString(String text, int max) {
        if (text == null) {
            return "";
        }
        // max counts UTF-16 units, and "..." comes on top, so the result can be max plus 3.
        return text.length() > max ? text.substring(0, max) + "..." : text;
    }
}
