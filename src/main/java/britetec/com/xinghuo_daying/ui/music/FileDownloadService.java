/*
 * Listens to the download library for as long as the service exists and posts each status change
 * as a DownLoadEvent on the default EventBus. Progress posts code 0 with the file name and a
 * percentage, pause posts 88 with "paused", completion posts the library's own status code and
 * failure posts 2. The waiting, preparing, prepared and retry callbacks post nothing. Each post is
 * wrapped so that an exception is only logged.
 */
package britetec.com.xinghuo_daying.ui.music;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnRetryableFileDownloadStatusListener;

import britetec.com.xinghuo_daying.model.DownLoadEvent;

public class FileDownloadService extends Service implements OnRetryableFileDownloadStatusListener {
    @Override
    public void onCreate() {
        super.onCreate();
        // Paired with the unregister in onDestroy, so the library stops calling back once the
        // service is gone.
        FileDownloader.registerDownloadStatusListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only works when started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FileDownloader.unregisterDownloadStatusListener(this);
    }

    @Override
    public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {

    }

    @Override
    public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {

    }

    @Override
    public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {

    }

    @Override
    public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
        try {
            // The percentage uses long integer division after multiplying by 100, e.g. 512000 of
            // 2048000 bytes gives 25; a file size of 0 throws ArithmeticException, which the catch
            // below logs.
            EventBus.getDefault().post(new DownLoadEvent(0, downloadFileInfo.getFileName(), downloadFileInfo.getDownloadedSizeLong() * 100 / downloadFileInfo.getFileSizeLong())); // 下载进度 上传自己的event
        } catch (Exception e) {
            Log.i("aaa", "onFileDownloadStatusFailed: "+e.toString());
        }

    }

    @Override
    public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
        try {
            EventBus.getDefault().post(new DownLoadEvent(88, "paused"));
        } catch (Exception e) {
            Log.i("aaa", "onFileDownloadStatusFailed: "+e.toString());
        }

    }

    @Override
    public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
        try {
            EventBus.getDefault().post(new DownLoadEvent(downloadFileInfo.getStatus(),downloadFileInfo.getFileName()));
        } catch (Exception e) {
            Log.i("aaa", "onFileDownloadStatusFailed: "+e.toString());
        }

    }

    @Override
    public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, OnFileDownloadStatusListener.FileDownloadStatusFailReason failReason) {
        try {
            // Only code 2 and the file name reach subscribers; url and failReason are dropped.
            EventBus.getDefault().post(new DownLoadEvent(2,downloadFileInfo.getFileName()));
        } catch (Exception e) {
            Log.i("aaa", "onFileDownloadStatusFailed: "+e.toString());
        }

    }

    @Override
    public void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes) {

    }
}
