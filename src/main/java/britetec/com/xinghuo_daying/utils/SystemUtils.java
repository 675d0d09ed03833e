package britetec.com.xinghuo_daying.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Device helpers: the screen size, dialling a number, and a blocking audio download that reports its progress
 * (callers run it on a worker thread).
 */
public class SystemUtils {

    public static int windowWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int windowHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    private OnDownLoadProgressChange onDownLoadProgressChange;

    /** Told the size of the file being downloaded, then the bytes received so far. */
    public interface OnDownLoadProgressChange {
        void onGetFileSize(int fileSize);

        void onProgressChanged(int currentSize);
    }

    public void setOnDownLoadProgressChange(OnDownLoadProgressChange onDownLoadProgressChange) {
        this.onDownLoadProgressChange = onDownLoadProgressChange;
    }

    /** Downloads the audio at url into the file at path; answers whether the whole file arrived. */
    public boolean downloadWordListen(String url, String path) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int fileSize = connection.getContentLength();
            if (onDownLoadProgressChange != null) {
                onDownLoadProgressChange.onGetFileSize(fileSize);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                byte[] buffer = new byte[8192];
                int current = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    if (onDownLoadProgressChange != null) {
                        onDownLoadProgressChange.onProgressChanged(current);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Opens the dialler with the number filled in. */
    public static void oneDial(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Downloads the file at url into path, like downloadWordListen; throws when it did not all arrive. */
    public void download(String url, String path) throws IOException {
        if (!downloadWordListen(url, path)) {
            throw new IOException("download failed: " + url);
        }
    }
}
