package com.galvovex.font.ui.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 digests as 32 lowercase hex characters: of a text (passwords are sent hashed) and of a
 * file's bytes (duplicate pictures). Null when the digest can't be made.
 */
public class MD5Util {

    public static String getMd5Code(String text) {
        if (text == null) {
            return null;
        }
        return CommonUtils.Md5Encrypt(text);
    }

    public static String getMd5Code(File file) {
        // A directory or a missing file gives null without opening anything.
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // The file is read in 8 KB pieces, so a large file is never held whole in memory.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two hex digits, high half first. The mask makes negative bytes
                // work and keeps the leading zero: 0x0a gives "0a", and -1 gives "ff".
                sb.append(Integer.toHexString((b >> 4) & 0xf)).append(Integer.toHexString(b & 0xf));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
