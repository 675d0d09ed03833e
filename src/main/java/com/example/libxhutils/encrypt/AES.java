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

    /**
     * Whether a downloaded video is AES-encrypted: an existing file that does not start as an MP4 does
     * (an "ftyp" box at bytes 4 to 8).
     */
    public static boolean isVideoEncryptedWithAES(String path) {
        java.io.File file = new java.io.File(path);
        if (!file.isFile() || file.length() < 8) {
            return false;
        }
        byte[] head = new byte[8];
        try (java.io.FileInputStream in = new java.io.FileInputStream(file)) {
            if (in.read(head) < 8) {
                return false;
            }
        } catch (java.io.IOException e) {
            return false;
        }
        return !"ftyp".equals(new String(head, 4, 4, StandardCharsets.US_ASCII));
    }

    /**
     * Decrypts a downloaded video (AES/ECB/PKCS5Padding with the key) into outDir, named after title with
     * .sparkvideo turned into .mp4; gives the output's path, or null when it does not decrypt.
     */
    public static String decryptFile(java.io.File inputFile, String outDir, String title) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            java.io.File out = new java.io.File(outDir, title.replace(".sparkvideo", ".mp4"));
            java.io.File parent = out.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (java.io.InputStream in = new javax.crypto.CipherInputStream(new java.io.FileInputStream(inputFile), cipher);
                 java.io.OutputStream os = new java.io.FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            }
            return out.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
