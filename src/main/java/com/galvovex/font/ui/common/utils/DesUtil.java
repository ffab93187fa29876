package com.galvovex.font.ui.common.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decodes the font download addresses (fontZipDownUrl) that the server sends encrypted:
 * DES/ECB/PKCS5Padding over the key below, as Base64 text.
 */
public class DesUtil {

    /**
     * DES takes exactly eight key bytes; a key text of another length makes init fail.
     */
    private static final byte[] KEY = "gVx7fS2q".getBytes(StandardCharsets.US_ASCII);

    /**
     * Returns null or empty input unchanged; text that is not such a cipher text throws
     * IllegalArgumentException.
     */
    public static String dec(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "DES"));
            // The MIME decoder skips line breaks, so wrapped Base64 still decodes.
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, a wrong key or bad padding all end here.
            throw new IllegalArgumentException("not an encrypted download address", e);
        }
    }
}
