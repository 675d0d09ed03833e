// Stand-in for the FileDownloader library (org.wlf.filedownloader), not served by any registry: only the members this app calls.
package org.wlf.filedownloader;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

/**
 * A download engine over HttpURLConnection: detects and downloads run one at a time on a background thread, and the
 * listeners are told on the main thread, as the library does. The app never configures the library's download folder,
 * so files go to "SparkDownload" under the external storage folder, the folder the app's own screens look in
 * (ExamListenActivity, ExamManageActivity, CaptionListAdapter). The records live as long as the process.
 */
public class FileDownloader {

    private static final Map<String, DownloadFileInfo> records = new ConcurrentHashMap<>();
    private static final List<OnFileDownloadStatusListener> listeners = new CopyOnWriteArrayList<>();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "FileDownloader");
        thread.setDaemon(true);
        return thread;
    });

    private static void onMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static String saveDir() {
        return new File(Environment.getExternalStorageDirectory(), "SparkDownload").getAbsolutePath();
    }

    /** Tells whether the url is already a download, else asks the url for its size (a new download of its file name). */
    public static void detect(String url, OnDetectBigUrlFileListener listener) {
        worker.execute(() -> {
            if (records.containsKey(url)) {
                onMain(() -> listener.onDetectUrlFileExist(url));
                return;
            }
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                long size = connection.getContentLengthLong();
                connection.disconnect();
                if (code / 100 != 2) {
                    throw new IOException("HTTP " + code);
                }
                String fileName = url.substring(url.lastIndexOf('/') + 1);
                onMain(() -> listener.onDetectNewDownloadFile(url, fileName, saveDir(), size));
            } catch (Exception e) {
                onMain(() -> listener.onDetectUrlFileFailed(url,
                        new OnDetectBigUrlFileListener.DetectBigUrlFileFailReason(e.toString())));
            }
        });
    }

    /** Downloads a recorded url again, unless it is already completed. */
    public static void start(String url) {
        DownloadFileInfo info = records.get(url);
        if (info != null && info.status != 5) {
            worker.execute(() -> download(info));
        }
    }

    public static void createAndStart(String url, String saveDir, String fileName) {
        DownloadFileInfo info = new DownloadFileInfo(url, saveDir, fileName);
        records.put(url, info);
        worker.execute(() -> download(info));
    }

    private static void download(DownloadFileInfo info) {
        info.status = 2;
        info.downloadedSize = 0;
        File file = new File(info.saveDir, info.getFileName());
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(info.url).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            info.fileSize = connection.getContentLengthLong();
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[64 * 1024];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    info.downloadedSize += read;
                    onMain(() -> listeners.forEach(l -> l.onFileDownloadStatusDownloading(info, 0, 0)));
                }
            }
            info.status = 5;
            onMain(() -> listeners.forEach(l -> l.onFileDownloadStatusCompleted(info)));
        } catch (Exception e) {
            info.status = 4;
            onMain(() -> listeners.forEach(l -> l.onFileDownloadStatusFailed(info.url, info,
                    new OnFileDownloadStatusListener.FileDownloadStatusFailReason(e.toString()))));
        }
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        listeners.add(listener);
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener) {
        listeners.remove(listener);
    }

    /** Removes a download's record (and its file when deleteDownloadedFile); the listener is never called. */
    public static void delete(String url, boolean deleteDownloadedFile, Object listener) {
        DownloadFileInfo info = records.remove(url);
        if (info != null && deleteDownloadedFile) {
            new File(info.saveDir, info.getFileName()).delete();
        }
    }

    public static void delete(List<String> urls, boolean deleteDownloadedFile, Object listener) {
        for (String url : urls) {
            delete(url, deleteDownloadedFile, listener);
        }
    }
}
