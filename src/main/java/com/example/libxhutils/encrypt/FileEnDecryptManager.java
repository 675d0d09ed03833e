package com.example.libxhutils.encrypt;

import java.io.File;

/**
 * Encrypted downloads other than .sparkvideo: tells whether a file is encrypted and decrypts it into a playable
 * copy beside it. The files are encrypted as AES's downloaded videos are, so both go through AES.
 */
public class FileEnDecryptManager {
    private static final FileEnDecryptManager INSTANCE = new FileEnDecryptManager();

    private FileEnDecryptManager() {
    }

    public static FileEnDecryptManager getInstance() {
        return INSTANCE;
    }

    public boolean isEncrypt(String path) {
        return AES.isVideoEncryptedWithAES(path);
    }

    /** The path of the decrypted copy (the file's name with .mp4 added), or the path itself when it does not decrypt. */
    public String decryptFile(String path) {
        File file = new File(path);
        String out = AES.decryptFile(file, file.getParent(), file.getName() + ".mp4");
        return out != null ? out : path;
    }
}
