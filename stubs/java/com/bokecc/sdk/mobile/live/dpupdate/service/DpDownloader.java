// Stand-in for the CC live SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live.dpupdate.service;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class DpDownloader {

    /** Saves the file at the address to the path; false when it cannot be fetched. */
    public static boolean download(String fileUrl, String path) {
        try (InputStream in = new URL(fileUrl).openStream(); FileOutputStream out = new FileOutputStream(path)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
