// Stand-in for Mob's Data (not served by any registry), as the project's own cn/ files call it:
// AES-128 (ECB, PKCS5 padding) of a UTF-8 text, the key's UTF-8 bytes cut or zero-padded to 16.
package com.mob.tools.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Data {

    public static byte[] AES128Encode(String key, String text) throws Throwable {
        byte[] k = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
        return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }
}
