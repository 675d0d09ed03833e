package com.example.libxhutils.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the resource links the server sends encrypted: Base64 text of AES/ECB/PKCS5Padding
 * cipher bytes, giving UTF-8 text. The key is the server's, which this source does not hold; KEY is
 * a placeholder to be replaced with it (links that already start with http are used as they are).
 */
public final class AES {

    private static final String KEY = "YOUR_AES_KEY_16B";

    private AES() {
    }

    /**
     * Throws when the text is not Base64 or does not decrypt with the key.
     */
    public static String aesDecrypt(String content) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] plain = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
