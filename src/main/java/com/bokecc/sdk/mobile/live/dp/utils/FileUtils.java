/*
 * File helpers used for the document page package: copying, unzipping, recursive deletion, MD5
 * hashing and existence checks. isPathAvailable first checks the plain file system. On Android Q
 * and later it then tries the path as a content URI through the engine Context's ContentResolver.
 * extractZip writes entries through extractEntry, which relies on ensureFile and ensureDirectory
 * to create missing parents first. bytesToHex turns digests into text for computeMd5.
 */
package com.bokecc.sdk.mobile.live.dp.utils;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bokecc.sdk.mobile.live.DWLiveEngine;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils {



    /**
     * Throws RuntimeException rather than IOException when the source is missing. Missing parent
     * directories of the target are created, and an existing target is overwritten.
     */
    public static void copyFile(String source, String target) throws IOException {
        File sourceFile = new File(source);
        if (!sourceFile.exists()) {
            throw new RuntimeException("source patch does not exist :  " + source);
        }
        File targetFile = new File(target);

        if (!targetFile.getParentFile().exists()) {
            targetFile.getParentFile().mkdirs();
        }
        InputStream is = new FileInputStream(sourceFile);
        try {
            OutputStream os = new FileOutputStream(targetFile);
            try {
                byte[] bs = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read reports no more data. The nested finally
                // blocks close the output before the input, even when the copy fails.
                while ((len = is.read(bs)) > 0) {
                    os.write(bs, 0, len);
                }
            } finally {
                os.close();
            }
        } finally {
            is.close();
        }
    }

    public static List<File> unzipFile(String zipFilePath, String unzipDirPath) throws IOException {
        return extractZip(new File(zipFilePath), new File(unzipDirPath), null);
    }

    /**
     * Works depth-first, deleting a directory's children before the directory itself. A missing
     * path returns at once.
     */
    public static void deleteRecursively(File f) {
        if(!f.exists()){
            return;
        }
        if (f.isFile()) {
            f.delete();
        } else if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files == null || files.length == 0) {
                f.delete();
                return;
            }
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
            f.delete();
        }
    }


    /**
     * Returns the lowercase hex MD5 of the file's contents, or null for a null file or on any read
     * or algorithm error.
     */
    public static String computeMd5(File file) {
        if (null == file) return null;
        DigestInputStream fis = null;
        try {
            fis = new DigestInputStream(new FileInputStream(file), MessageDigest.getInstance("MD5"));
            byte[] buffer = new byte[256 * 1024];
            while (fis.read(buffer) > 0) ;
            byte[] digest = fis.getMessageDigest().digest();
            if (digest != null) return bytesToHex(digest, false);
            else return null;
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (fis != null) fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True when the path exists on disk, or otherwise when it opens as a content URI.
     */
    public static boolean isFileAvailable(File file) {
        if(file == null){
            return false;
        }

        if(file.exists()){
            return true;
        }
        return isPathAvailable(file.getAbsolutePath());
    }

    /**
     * An existing path succeeds only if it is a regular file. Otherwise the parent directories are
     * created, and the result of createNewFile is returned, with false on IOException.
     */
    public static boolean ensureFile(File file) {
        if(file == null){
            return false;
        }
        if(file.exists()){
            return file.isFile();
        }
        File parentFile = file.getParentFile();
        if (!ensureDirectory(parentFile)) {
            return false;
        }

        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Null or empty paths give false through toFile.
     */
    public static boolean isPathAvailable(String path) {
        File file = toFile(path);
        if(file == null){
            return false;
        }

        if(file.exists()){
            return true;
        }
        return isContentUriAvailable(path);
    }

    /**
     * Always false below Android Q or when the engine has no Context. Success means a read-only
     * descriptor could be opened; it is closed straight away and only its existence is reported.
     */
    private static boolean isContentUriAvailable(String path) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if(DWLiveEngine.getInstance().getContext() != null) {
                Uri uri;
                AssetFileDescriptor descriptor;
                try {
                    uri = Uri.parse(path);
                    descriptor = DWLiveEngine.getInstance().getContext().getContentResolver().openAssetFileDescriptor(uri, "r");
                } catch (FileNotFoundException ex) {
                    // Expected - file does not exist
                    return false;
                }
                if(descriptor != null) {
                    try {
                        descriptor.close();
                    } catch (IOException ex) {
                        // ignore error
                    }
                    return true;
                }else{
                    return false;
                }

            }

        }
        return false;
    }

    /**
     * Unzips the specified .zip file to the specified destination directory.
     * Overwrites any files with the same name in the destination directory. Does
     * not maintain the original file modification times.
     *
     * @param zipFile   the .zip file to extract.
     * @param targetDir the directory to unzip to. The directory and all
     *                  intermediate directories will be created if needed.
     * @param prefix    包含路径前缀，null  全部包括
     * @throws IOException
     */
    public static List<File> extractZip(File zipFile, File targetDir, String prefix)
            throws IOException {
        // Returns null, not an empty list, when either argument is null. An empty prefix behaves
        // like null and extracts every entry.
        if (zipFile == null || targetDir == null) return null;
        List<File> files = new ArrayList<>();
        ZipFile zip = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            if (TextUtils.isEmpty(prefix)) {
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    String entryName = entry.getName();
                    // Backslash separators are normalised first, so the "../" check also catches
                    // names written with "..\".
                    entryName = entryName.replace("\\", "/");
                    // Any entry whose name contains "../" is logged and skipped, and extraction
                    // goes on with the next entry.
                    if (entryName.contains("../")) {
                        Log.e("ZipUtils", "entryName: " + entryName + " is dangerous!");
                        continue;
                    }
                    if (!extractEntry(targetDir, files, zip, entry, entryName)) return files;
                }
            } else {
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    String entryName = entry.getName();
                    entryName = entryName.replace("\\", "/");
                    if (entryName.contains("../")) {
                        Log.e("ZipUtils", "entryName: " + entryName + " is dangerous!");
                        continue;
                    }
                    // The prefix is matched anywhere in the name, not only at its start. Entries
                    // without it are skipped. The first entry whose extraction returns false ends
                    // the loop, and the list gathered so far is returned.
                    if (!entryName.contains(prefix) || extractEntry(targetDir, files, zip, entry, entryName)) continue;
                    return files;
                }
            }
        } finally {
            // The archive is closed even when an entry's IOException ends extraction.
            zip.close();
        }
        return files;
    }

    /**
     * Adds the target file to the list before attempting it, so a failed entry still appears as
     * the last element. Returns false if its file or directory cannot be created.
     */
    private static boolean extractEntry(File targetDir, List<File> files, ZipFile zip, ZipEntry entry, String entryName) throws IOException {
        File file = new File(targetDir, entryName);
        files.add(file);
        if (entry.isDirectory()) {
            return ensureDirectory(file);
        } else {
            if (!FileUtils.ensureFile(file)) return false;
            InputStream in = null;
            OutputStream out = null;
            try {
                in = new BufferedInputStream(zip.getInputStream(entry));
                out = new BufferedOutputStream(new FileOutputStream(file));
                byte[] buffer = new byte[BUFFER_SIZE];
                int count;
                // Each file entry is copied through an 8 KB buffer. FileOutputStream truncates any
                // existing file of the same name.
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                if (in != null) in.close();
                if (out != null) out.close();
            }
        }
        return true;
    }


    /**
     * An existing path is accepted only if it is a directory. Otherwise mkdirs creates it along
     * with its missing parents.
     */
    public static boolean ensureDirectory(File dir) {
        if (dir == null) return false;
        if (dir.exists()) return dir.isDirectory();
        return dir.mkdirs();
    }


    private static final int BUFFER_SIZE = 8 * 1024;


    /**
     * Null or empty input gives null, and callers treat that as unavailable.
     */
    public static File toFile(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        return new File(uri);
    }


//----------------------------------------------hex-------------------------------------------------

    private static final char[] HEX_UPPER_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'
    };

    /**
     * Both tables are indexed by a 4-bit value from 0 to 15. The flag in bytesToHex selects which
     * table is used.
     */
    private static final char[] HEX_LOWER_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'
    };

    /**
     * 字节数组转 16 进制字符串.
     *
     * @param bytes  字节数组
     * @param toUpper 是否采用大写字母
     * @return 16 进制字符串
     */
    public static String bytesToHex(byte[] bytes, boolean toUpper) {
        // Null and empty arrays both give an empty string.
        if (bytes == null) return "";
        char[] hexDigits = toUpper ? HEX_UPPER_DIGITS : HEX_LOWER_DIGITS;
        int len = bytes.length;
        if (len <= 0) return "";
        // Two characters per byte, so a 16-byte MD5 digest becomes 32 characters.
        char[] chars = new char[len << 1];
        int i = 0, j = 0;
        while (i < len) {
            byte b = bytes[i++];
            // Masking with 0x0f removes the sign bits that the shift copies in. For example, byte
            // -1 (0xFF) gives index 15 twice, producing "ff", and 0x3F gives "3f".
            chars[j++] = hexDigits[(b >> 4) & 0x0f];
            chars[j++] = hexDigits[b & 0x0f];
        }
        return new String(chars);
    }

}
