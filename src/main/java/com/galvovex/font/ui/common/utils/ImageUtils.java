package com.galvovex.font.ui.common.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.galvovex.font.ui.common.model.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image files of the app under its folder on external storage.
 */
public class ImageUtils {

    /**
     * The folder AppConstants.PATH_PARENT + name on external storage, made if missing; null when it
     * cannot be made.
     */
    public static File getDirectoryByName(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), AppConstants.PATH_PARENT + name);
        // mkdirs() returns false for a folder that already exists, so existence is checked first;
        // null comes only when the folder is missing and cannot be made.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    /**
     * Writes the bitmap as a PNG named fileName into the folder dirName (see getDirectoryByName).
     */
    public static File bitmapToFile(Bitmap bitmap, String dirName, String fileName) throws IOException {
        File dir = getDirectoryByName(dirName);
        if (dir == null) {
            throw new IOException("no folder " + dirName);
        }
        // An existing file of that name is overwritten.
        File file = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // The stream is closed even when compress throws. PNG is lossless, so the quality 100
            // is ignored.
            out.close();
        }
        return file;
    }
}
