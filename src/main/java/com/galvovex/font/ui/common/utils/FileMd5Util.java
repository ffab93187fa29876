package com.galvovex.font.ui.common.utils;

import java.io.File;

/**
 * The MD5 of a file's bytes (32 lowercase hex characters), the id of an imported font.
 */
public class FileMd5Util extends MD5Util {

    public static String getFileMD5(File file) {
        // Same bytes, same id: renaming or moving a font keeps its MD5.
        return getMd5Code(file);
    }
}
