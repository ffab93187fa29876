/*
 * Thin helpers for the font screens: one formats a byte count through CommonStringUtils, the other
 * copies a file with the stream copy of the fontcool FileUtil. Unlike that class's copyFileTo,
 * this copy passes IOException on to the caller instead of returning false.
 */
package com.galvovex.font.ui.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copying and file sizes for the font screens.
 */
public class FileUtil {

    /**
     * The int widens to long for CommonStringUtils.sizeLongToStringOne.
     */
    public static String sizeIntToStringOne(int bytes) {
        return CommonStringUtils.sizeLongToStringOne(bytes);
    }

    /**
     * Copies src over dest, making dest's folder first.
     */
    public static void copyFileTo(File src, File dest) throws IOException {
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(dest);
        try {
            com.galvovex.font.ui.fontcool.utils.FileUtil.copy(in, out);
        } finally {
            in.close();
            out.close();
        }
    }
}
