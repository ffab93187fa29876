/*
 * Builds, reads and writes the files behind themes. makeThemeFolder lays a ttf into a fresh folder
 * through copyFileTo, and zipFolder packs such a folder by walking it recursively with zipInto.
 * The read and write helpers move whole files as UTF-8 text or JPEG. Bytes move through copy with
 * an 8 KB buffer, and streams are closed through closeQuietly so that a close error cannot replace
 * a method's result. Most failures are printed and turned into false, null or "", while writeTag
 * and copy pass IOException on.
 */
package com.galvovex.font.ui.fontcool.utils;

import android.content.Context;
import android.graphics.Bitmap;

import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * File helpers of the font changer: copying, reading and writing files, theme folders and their
 * zip packages. The boolean methods report failure by returning false.
 */
public class FileUtil {

    /**
     * Copies src to dest, making dest's folder first; an existing dest is kept unless rewrite.
     */
    public static boolean copyFileTo(File src, File dest, boolean rewrite) {
        // A directory or missing src fails isFile, and an existing dest is kept unless rewrite is
        // true; nothing is created in these cases.
        if (src == null || !src.isFile() || (dest.exists() && !rewrite)) {
            return false;
        }
        // The mkdirs result is not checked: if the folder cannot be made, opening dest throws and
        // the method returns false.
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Either stream is still null if an earlier open failed; closeQuietly skips nulls.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Reads the whole file as UTF-8 through readAll; any IOException, including a missing file,
     * gives null.
     */
    public static String javaReadFile(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return readAll(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Reads the same way as javaReadFile but from the app's assets, and gives "" rather than null
     * on failure, so an empty asset and a missing one look alike to callers.
     */
    public static String getStringFromAssets(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            return readAll(in);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Replaces any existing file at path with content encoded as UTF-8, making the parent folders
     * first.
     */
    public static boolean writeToFile(String path, String content) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * A null bitmap returns false before any file is created; otherwise the result is compress's
     * own success flag, as JPEG at quality 90.
     */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Writes <name>text</name>.
     */
    public static void writeTag(XmlSerializer serializer, String name, String text) throws IOException {
        // The empty namespace puts the tag in no namespace; a null text becomes an empty element,
        // so serializer.text never gets null.
        serializer.startTag("", name);
        serializer.text(text == null ? "" : text);
        serializer.endTag("", name);
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFolder(File file) {
        // Works depth first, deleting the children before the folder itself, because File.delete
        // removes only empty folders; failed deletes are ignored.
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles gives null for a plain file, which skips the loop.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolder(child);
            }
        }
        file.delete();
    }

    /**
     * Packs the files of a theme folder (sub-folders kept) into the zip at zipPath.
     */
    public static boolean zipFolder(String folderPath, String zipPath) {
        File folder = new File(folderPath);
        // An empty path, or one that is not a folder, returns false before the zip file is
        // created.
        if (folderPath == null || folderPath.length() == 0 || !folder.isDirectory()) {
            return false;
        }
        File zip = new File(zipPath);
        if (zip.getParentFile() != null) {
            zip.getParentFile().mkdirs();
        }
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(zip));
            // The empty prefix makes entry names relative to the folder, e.g. <folder>/fonts/X.ttf
            // is stored as fonts/X.ttf.
            zipInto(out, folder, "");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing the ZipOutputStream is what writes the end of the archive, so the zip is
            // complete only after this close.
            closeQuietly(out);
        }
    }

    /**
     * Makes a theme folder named after the font next to its ttf, holding fonts/<fontName>.ttf, and
     * returns its path ("" when the ttf cannot be copied).
     */
    public static String makeThemeFolder(String fontName, String ttfPath) {
        File ttf = new File(ttfPath);
        // The folder is a sibling of the ttf named fontName, e.g. /sdcard/Download/My.ttf with
        // fontName X gives /sdcard/Download/X/fonts/X.ttf.
        File folder = new File(ttf.getParentFile(), fontName);
        // Emptying the folder first drops any earlier theme of that name, so rewrite can be true.
        deleteFolder(folder);
        if (!copyFileTo(ttf, new File(folder, "fonts/" + fontName + ".ttf"), true)) {
            // On failure the half-made folder is removed so no theme without a font stays behind.
            deleteFolder(folder);
            return "";
        }
        return folder.getPath();
    }

    /**
     * Folders get no entries of their own, only a prefix ending in "/" for their files, so empty
     * folders are left out of the zip.
     */
    private static void zipInto(ZipOutputStream out, File dir, String prefix) throws IOException {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                zipInto(out, child, prefix + child.getName() + "/");
            } else {
                out.putNextEntry(new ZipEntry(prefix + child.getName()));
                // The input is closed even if copy fails; the entry is closed only after all of
                // the file's bytes are written.
                InputStream in = new FileInputStream(child);
                try {
                    copy(in, out);
                } finally {
                    in.close();
                }
                out.closeEntry();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        // The bytes are collected whole and then decoded as UTF-8, so a multi-byte character split
        // across reads still decodes correctly.
        return out.toString("UTF-8");
    }

    /**
     * Reads until read returns -1 and writes only the n bytes each read filled, since the last
     * read usually fills part of the buffer. Neither stream is closed here.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * Close errors are dropped so that, in a finally block, they cannot replace the method's own
     * result or exception.
     */
    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }
}
