package com.galvovex.font.ui.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * content://com.android.providers.media.documents/document/image%3A10530
 * file://com.android.providers.media.documents/document/image%3A10530
 * 
 *           4.4以上系统在选择图片等资源文件后，返回的uri可能有两种格式 比如（imageUri）:
 *           上面是content类型的，下面是file类型的，但解析出来的path 最终的格式都为
 *           /storage/emulated/0/Pictures/WeiXin/mmexport1461080774029.jpg 4.4以上
 *           ，对于某些手机选择图片后返回的uri会使用document类型的uri,如果仍然是用老方式解析，解析出来的路径丢包含了一些非法字符
 *           ，这样使用这些路径去做一些相关操作，可能会出现一些异常 所以对于这种类型的也需要做相应兼容
 *
 */
public class UriUtil {

    /**
     * 传入一个从系统获取的uri , 获取到实际文件的路径
     *
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        // A null uri gives an empty string. So does any scheme other than file or content.
        if (uri == null) {
            return "";
        }
        String filePath = "";
        String scheme = uri.getScheme();
        switch (scheme) {
        case ContentResolver.SCHEME_FILE:
            filePath = uri.getPath();
            break;

        // The content branch can return null when the stream copy fails.
        case ContentResolver.SCHEME_CONTENT:
            filePath = getFileFromContentUri(context, uri);
            break;
        }
        return filePath;
    }

    public static String getFileFromContentUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String data = "";
        // DATA gives a real path where the provider exposes one. DISPLAY_NAME names the cache copy
        // when it does not.
        String[] filePathColumn = { MediaStore.Video.Media.DATA, MediaStore.MediaColumns.DISPLAY_NAME };

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            boolean hasRow = cursor.moveToFirst();
            // An empty cursor leaves both indexes at -1, so data stays empty and the name stays
            // null.
            int index = hasRow ? cursor.getColumnIndex(filePathColumn[0]) : -1;
            if (index > -1) {
                data = cursor.getString(index);
            }

            int nameIndex = hasRow ? cursor.getColumnIndex(filePathColumn[1]) : -1;
            String temporalPath = nameIndex > -1 ? cursor.getString(nameIndex) : null;
            // Both columns are read before closing, so the cursor is not held open during the
            // copy.
            cursor.close();

            // A missing or zero-length file is treated like an absent path, and the stream is
            // copied into the cache directory instead.
            if (!TextUtils.isEmpty(data)) {
                File includeFile = new File(data);
                if (!includeFile.exists() || includeFile.length() <= 0) {
                    data = getPathFromInputStreamUri(context, uri, temporalPath);
                }
            } else {
                data = getPathFromInputStreamUri(context, uri, temporalPath);
            }
        }
        return data;
    }

    /**
     * Copies the content of the uri into a file in the cache directory and
     * returns the path of that file.
     * 
     * @param context The context.
     * @param uri The Uri to query.
     * @param fileName the name of the file when is cached in internal storage
     */
    public static String getPathFromInputStreamUri(Context context, Uri uri, String fileName) {
        InputStream inputStream = null;
        String filePath = null;

        // Without an authority no stream is opened and null is returned. Copy failures are logged
        // and also return null.
        if (uri.getAuthority() != null) {
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                File file = createTemporalFileFrom(context, inputStream, fileName);
                filePath = file.getPath();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return filePath;
    }

    /**
     * Create a temporal file from an input stream
     * 
     * @param context app context
     * @param inputStream poiting to some place with some bytes
     * @param fileName the name of the file when is cached in internal storage
     * @return The file.
     * @throws IOException some exception accessing the inputStream :( , copying
     *             the bytes into a temporal file in internal storage
     */
    public static File createTemporalFileFrom(Context context, InputStream inputStream, String fileName) throws IOException {
        // Returns null when inputStream is null. The caller owns inputStream and closes it, and
        // this method closes only the output.
        File targetFile = null;
        if (inputStream != null) {
            int read;
            byte[] buffer = new byte[8 * 1024];
            // only the last path segment, so the file stays inside the cache directory
            targetFile = new File(context.getCacheDir(), fileName == null ? null : new File(fileName).getName());
            // A cache file of the same name is replaced. Two uris with the same display name share
            // one file, and the later copy wins.
            if (targetFile.exists()) {
                targetFile.delete();
            }
            OutputStream outputStream = new FileOutputStream(targetFile);
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return targetFile;
    }
}
