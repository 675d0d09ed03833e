/*
 * Keeps a static queue of course-video downloads and works through it in the background, driven by
 * intents that the static helpers send. START adds items to the queue and begins the first
 * unfinished one. PAUSE, RESUME and CANCEL find the running downloader in one of two static maps,
 * chosen by the item's live download type: type 2 uses the SDK downloader keyed by video id, and
 * type 1 uses the cclive downloader keyed by native id. Listener callbacks write progress and
 * status into the queue, save the item through DataSet, post the whole queue on EventBus and, at
 * status 400, start the next item. Finished recordings are encrypted, while finished live files
 * are unzipped and the mp4 inside is encrypted.
 */
package britetec.com.xinghuo_daying.ui.netclass.download;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.cclive.DownloadListener;
import britetec.com.xinghuo_daying.cclive.DownloadUtil;
import britetec.com.xinghuo_daying.cclive.UnZiper;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.model.DownloadInfo;
import britetec.com.xinghuo_daying.utils.DataSet;
import britetec.com.xinghuo_daying.utils.FileEncryptUtils;
import britetec.com.xinghuo_daying.utils.MediaUtil;
import britetec.com.xinghuo_daying.utils.ParamsUtil;

/**
 * As an IntentService, onHandleIntent runs on one worker thread and handles one intent at a time.
 * The static fields below are class state, so they outlive each service instance for as long as
 * the process lives.
 */
public class DownloadIntentService extends IntentService {

    private static final String TAG = "DownloadIntentService";

    /**
     * Action codes carried in the DOWN_TYPE extra. An intent without that extra is treated as
     * START.
     */
    public static final int START = 1;
    public static final int PAUSE = 2;
    public static final int RESUME = 3;
    public static final int CANCEL = 4;

    private static final String DOWN_ENTITIES = "DOWN_ENTITIES";
    private static final String DOWN_ENTITY = "DOWN_ENTITY";
    private static final String DOWN_TYPE = "DOWN_TYPE";

    /**
     * SDK downloaders for type 2 items, keyed by video id. startDown adds entries, and a status
     * 400 in RecodingDownloadListener removes them.
     */
    private static HashMap<String, Downloader> downloaderHashMap = new HashMap<>();
    /**
     * cclive downloaders for type 1 items, keyed by native id. An entry is removed only after its
     * archive has been unzipped.
     */
    private static HashMap<String, britetec.com.xinghuo_daying.cclive.Downloader> liveDownloaderHashMap = new HashMap<>();
    /**
     * The queue is shared by the worker thread and the listener callbacks, and most accesses lock
     * on the list itself. The whole list is posted on EventBus after each change.
     */
    private static ArrayList<DownloadInfo> downloadInfos = new ArrayList<>();
    /**
     * Set while an item is in progress, so that START only appends to the queue instead of
     * starting a second download.
     */
    private static boolean isDownloading;
    /**
     * Time of the last progress update, shared by both listeners to throttle updates. It starts at
     * 0, so the first callback always gets through.
     */
    private long time;

    private NotificationManager notificationManager;
    private Notification notification;

    /**
     * Every notification uses this id, so each one replaces the previous one.
     */
    private final int NOTIFY_ID = 10;

    public static void startDownload(Context context, ArrayList<DownloadInfo> videos) {
        Intent intent = new Intent(context, DownloadIntentService.class);
        intent.putParcelableArrayListExtra(DOWN_ENTITIES, videos);
        intent.putExtra(DOWN_TYPE, START);
        context.startService(intent);
    }

    public static void pauseDownLoad(Context context, DownloadInfo downloadInfo) {
        Intent intent = new Intent(context, DownloadIntentService.class);
        intent.putExtra(DOWN_ENTITY, downloadInfo);
        intent.putExtra(DOWN_TYPE, PAUSE);
        context.startService(intent);
    }

    public static void resumeDownLoad(Context context, DownloadInfo downloadInfo) {
        Intent intent = new Intent(context, DownloadIntentService.class);
        intent.putExtra(DOWN_ENTITY, downloadInfo);
        intent.putExtra(DOWN_TYPE, RESUME);
        context.startService(intent);
    }

    public static void cancelDownLoad(Context context, ArrayList<DownloadInfo> videos) {
        Intent intent = new Intent(context, DownloadIntentService.class);
        intent.putParcelableArrayListExtra(DOWN_ENTITIES, videos);
        intent.putExtra(DOWN_TYPE, CANCEL);
        context.startService(intent);
    }

    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService can be handed a null intent when the system restarts the service, so there
        // is nothing to do.
        if (intent == null) return;
        int downType = intent.getIntExtra(DOWN_TYPE, START);
        switch (downType) {
            case START:
                ArrayList<DownloadInfo> infos = intent.getParcelableArrayListExtra(DOWN_ENTITIES);
                synchronized (downloadInfos) {
                    for (DownloadInfo info : infos) {
                        // Duplicates are filtered with contains, which relies on DownloadInfo's
                        // equals.
                        if (!downloadInfos.contains(info)) {
                            downloadInfos.add(info);
                        }
                    }
                }
                // If a download is already running, the new items wait until a status 400 or an
                // exception callback calls startDown again.
                if (!isDownloading) startDown();
                break;
            case PAUSE:
                // Raising the flag while paused keeps a later START from launching another item
                // alongside the paused one.
                isDownloading = true;
                DownloadInfo downloadInfo = intent.getParcelableExtra(DOWN_ENTITY);
                // The lookup key matches what startDown used for each type: video id for type 2,
                // native id for type 1.
                if (2 == downloadInfo.getLiveDownloadType()) {
                    Downloader downloader = downloaderHashMap.get(downloadInfo.getVideoId());
                    if (downloader != null) downloader.pause();
                } else if (1 == downloadInfo.getLiveDownloadType()) {
                    britetec.com.xinghuo_daying.cclive.Downloader downloader = liveDownloaderHashMap.get(downloadInfo.getNativeId());
                    if (downloader != null) downloader.pause();
                }
                break;
            case RESUME:
                isDownloading = true;
                DownloadInfo downloadInfo2 = intent.getParcelableExtra(DOWN_ENTITY);
                if (2 == downloadInfo2.getLiveDownloadType()) {
                    Downloader downloader = downloaderHashMap.get(downloadInfo2.getVideoId());
                    if (downloader != null) downloader.resume();
                } else if (1 == downloadInfo2.getLiveDownloadType()) {
                    britetec.com.xinghuo_daying.cclive.Downloader downloader = liveDownloaderHashMap.get(downloadInfo2.getNativeId());
                    // A type 1 download is resumed by calling start again on the same downloader.
                    if (downloader != null) downloader.start();
                }
                break;
            case CANCEL:
                // The flag only drops back to false if at least one cancelled item had a
                // downloader in its map. Only then does startDown below pick the next remaining
                // item.
                isDownloading = true;
                ArrayList<DownloadInfo> videos = new ArrayList<>();
                ArrayList<DownloadInfo> cancels = intent.getParcelableArrayListExtra(DOWN_ENTITIES);
                for (DownloadInfo info : cancels) {
                    if (2 == info.getLiveDownloadType()) {
                        Downloader downloader3 = downloaderHashMap.get(info.getVideoId());
                        if (downloader3 != null) {
                            downloader3.cancel();
                            isDownloading = false;
                        }
                        videos.add(info);
                        // The saved record is removed for both types, and the item is collected so
                        // it can be taken out of the queue after the loop.
                        DataSet.removeDownloadInfo(info.getNativeId());
                        MediaUtil.createFile(info.getNativeId());
                    } else if (1 == info.getLiveDownloadType()) {
                        britetec.com.xinghuo_daying.cclive.Downloader downloader3 = liveDownloaderHashMap.get(info.getNativeId());
                        if (downloader3 != null) {
                            downloader3.cancel();
                            isDownloading = false;
                        }
                        videos.add(info);
                        DataSet.removeDownloadInfo(info.getNativeId());
                        MediaUtil.createLivingFile(info);
                    }
                }
                synchronized (downloadInfos) {
                    // Items are removed in one step after iterating the intent's list, so the
                    // shared queue is never changed while it is being iterated here.
                    downloadInfos.removeAll(videos);
                }
                EventBus.getDefault().post(downloadInfos);
                if (!isDownloading) startDown();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a custom-view notification showing the item's title and stores it in the field, so
     * notifyProgress can update the same contentView later.
     */
    private void setNotification(DownloadInfo downloadInfo) {
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_layout);
        remoteViews.setTextViewText(R.id.fileName, downloadInfo.getTitle());
        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        builder.setContentTitle("开始下载")
                .setContent(remoteViews)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        notification = builder.build();
        // Assigning the flags replaces whatever the builder set, including auto-cancel, which
        // leaves the notification ongoing.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(NOTIFY_ID, notification);
    }

    /**
     * Reads the stored notification, so setNotification must have run first. It returns early once
     * endNotify has cleared contentView.
     */
    private void notifyProgress(DownloadInfo downloadInfo) {
        RemoteViews contentView = notification.contentView;
        if (contentView == null) return;
        contentView.setTextViewText(R.id.fileName, downloadInfo.getTitle());
        contentView.setTextViewText(R.id.progressRate, downloadInfo.getProgress() + "%");
        // The bar's maximum is 100, matching the percentage worked out in
        // handleProcessUpdateInfos.
        contentView.setProgressBar(R.id.progress, 100, downloadInfo.getProgress(), false);
        notificationManager.notify(NOTIFY_ID, notification);
    }

    /**
     * Clears contentView on the stored progress notification so later notifyProgress calls do
     * nothing. It then posts a plain completion notice under the same id, replacing the progress
     * one.
     */
    private void endNotify() {
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.contentView = null;

        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        builder.setContentTitle("下载完成");
        builder.setContentText("文件已下载完毕");
        builder.setSmallIcon(R.mipmap.ic_launcher);

        Notification endNotify = builder.build();
        notificationManager.notify(NOTIFY_ID, endNotify);
    }

    /**
     * Scans the queue from the front, skips items already at 400 or ZIP_FINISH, starts the first
     * remaining one, shows its notification and returns. If every item is skipped, isDownloading
     * is left unchanged.
     */
    private void startDown() {
        synchronized (downloadInfos) {
            for (DownloadInfo downloadInfo : downloadInfos) {
                if ((downloadInfo.getStatus() == 400) || downloadInfo.getStatus() == UnZiper.ZIP_FINISH) continue;
                isDownloading = true;
                if (2 == downloadInfo.getLiveDownloadType()) {
                    File file = MediaUtil.createFile(downloadInfo.getNativeId());
                    Downloader downloader = new Downloader(file, downloadInfo.getVideoId(), Config.USERID, Config.API_KEY);
                    // The downloader is registered before start, so a PAUSE or CANCEL arriving
                    // right after can find it.
                    downloaderHashMap.put(downloadInfo.getVideoId(), downloader);
                    downloader.setDownloadListener(new RecodingDownloadListener());
                    downloader.start();
                } else if (1 == downloadInfo.getLiveDownloadType()) {
                    File file = MediaUtil.createLivingFile(downloadInfo);
                    britetec.com.xinghuo_daying.cclive.Downloader downloader = new britetec.com.xinghuo_daying.cclive.Downloader(new LivingDownloadListener(), file,
                            downloadInfo.getLiveCcRecordOffline(), downloadInfo.getVideoId());
                    liveDownloaderHashMap.put(downloadInfo.getNativeId(), downloader);
                    downloader.start();
                }
                setNotification(downloadInfo);
                return;
            }
        }
    }

    private void handleProcessUpdateInfos(long downloadedSize, long totalSize, String vid) {
        // For example, 30 MB downloaded of 120 MB gives 0.25 × 100 = 25. If totalSize is 0, the
        // double division gives Infinity, which casts to Integer.MAX_VALUE, or NaN when both are
        // 0, which casts to 0.
        int progress = (int) (downloadedSize * 1.0 / totalSize * 100.0);
        String progressText = ParamsUtil.byteToM(downloadedSize).concat(" M / ").concat(ParamsUtil.byteToM(totalSize).concat(" M"));
        Log.i(TAG, "handleProcess: " + progress + "%:" + progressText + ":" + vid);
        synchronized (downloadInfos) {
            for (DownloadInfo info : downloadInfos) {
                // Both listener types match queue items by video id here.
                if (vid.equals(info.getVideoId())) {
                    info.setProgress(progress);
                    info.setProgressText(progressText);
                    notifyProgress(info);
                    break;
                }
            }
        }
    }

    /**
     * Finds the live archive by native id and extracts it into the directory returned by
     * DownloadUtil.getUnzipDir. On failure, the extracted directory and the archive are both
     * deleted.
     */
    private void unZipFile(DownloadInfo downloadInfo) {
        final File ccrFile = MediaUtil.getLivingFile(downloadInfo.getNativeId());
        String unZipPath = DownloadUtil.getUnzipDir(ccrFile);
        final File file = new File(unZipPath);
        new UnZiper(new UnZiper.UnZipListener() {
            @Override
            public void onError(IOException e) {
                Log.i(TAG, "onError: 解压失败");
                DownloadUtil.delete(file);
                ccrFile.delete();
            }

            @Override
            public void onUnZipFinish() {
                Log.i(TAG, "onUnZipFinish: 解压成功");
                // Status 400 makes startDown skip this item from now on. It is saved before the
                // item leaves the queue and its downloader entry is dropped.
                downloadInfo.setStatus(400);
                DataSet.addAndUpdateDownloadInfo(downloadInfo);
                liveDownloaderHashMap.remove(downloadInfo.getNativeId());
                synchronized (downloadInfos) {
                    downloadInfos.remove(downloadInfo);
                }
                File[] fs = file.listFiles();
                // Encrypts only the first extracted entry, in listFiles order, whose name ends in
                // mp4.
                for (final File f : fs) {
                    if (f.getName().endsWith("mp4")) {
                        FileEncryptUtils.encrypt(f);
                        break;
                    }
                }
            }
        }, ccrFile, unZipPath).unZipFile();
    }

    /**
     * Callbacks from the cclive downloader for type 1 items.
     */
    class LivingDownloadListener implements DownloadListener {
        @Override
        public void handleProcess(long downloadedSize, long totalSize, String vid) {
            long now = System.currentTimeMillis();
            long du = now - time;
            // Progress is applied and posted at most about once per second. Callbacks inside the
            // 1000 ms window are dropped.
            if (du > 1000) {
                handleProcessUpdateInfos(downloadedSize, totalSize, vid);
                time = now;
                EventBus.getDefault().post(downloadInfos);
            }
        }

        @Override
        public void handleException(DWLiveException e, int code) {
            Log.i(TAG, "handleException: " + e.toString() + ":" + code);
            // Clears the flag and rescans the queue. The failed item is still queued, so if it
            // comes first and its status is neither 400 nor ZIP_FINISH, it is started again.
            isDownloading = false;
            startDown();
        }

        @Override
        public void handleVideoLength(long videoLength, String vid) {

        }

        @Override
        public void handleStatus(String vid, int status) {
            Log.i(TAG, "living_handleStatus: " + vid + ":" + status);
            DownloadInfo info = null;
            synchronized (downloadInfos) {
                for (DownloadInfo downloadInfo : downloadInfos) {
                    if (vid.equals(downloadInfo.getVideoId())) {
                        info = downloadInfo;
                        downloadInfo.setStatus(status);
                        // For live items, 400 means the archive is complete. Unzipping then saves
                        // the item, and every other status is saved straight away.
                        if (status == 400) {
                            // 解压并加密
                            unZipFile(downloadInfo);
                        } else {
                            // 保存当前进度
                            DataSet.addAndUpdateDownloadInfo(info);
                        }
                        break;
                    }
                }
            }
            // After a 400, startDown may set the flag again by starting another item. The
            // completion notice is shown only if nothing new was started.
            switch (status) {
                case 400:
                    isDownloading = false;
                    if (!isDownloading) startDown();
                    if (!isDownloading) endNotify();
                    break;
                // Status 500 only clears the flag. No next item is started here, so the queue
                // waits for a later START or callback.
                case 500:
                    isDownloading = false;
                    break;
            }
            EventBus.getDefault().post(downloadInfos);
        }

        @Override
        public void handleCancel(String vid) {
            Log.i(TAG, "living_handleCancel: " + vid);
        }

    }

    /**
     * Callbacks from the SDK downloader for type 2 recordings. Progress is throttled the same way
     * as for live downloads.
     */
    class RecodingDownloadListener implements com.bokecc.sdk.mobile.download.DownloadListener {
        @Override
        public void handleProcess(long value, long total, String videoId) {
            long now = System.currentTimeMillis();
            long du = now - time;
            if (du > 1000) {
                handleProcessUpdateInfos(value, total, videoId);
                time = now;
                EventBus.getDefault().post(downloadInfos);
            }
        }

        @Override
        public void handleException(DreamwinException exception, int errorType) {
            Log.i(TAG, "handleException: " + exception.toString() + ":" + errorType);
            isDownloading = false;
            startDown();
        }

        @Override
        public void handleStatus(String videoId, int statusCode) {
            Log.i(TAG, "handleStatus: " + videoId + ":" + statusCode);
            DownloadInfo info = null;
            synchronized (downloadInfos) {
                for (DownloadInfo downloadInfo : downloadInfos) {
                    if (videoId.equals(downloadInfo.getVideoId())) {
                        info = downloadInfo;
                        downloadInfo.setStatus(statusCode);
                        // A finished recording is encrypted in place; it is located through its
                        // native id.
                        if (statusCode == 400) {
                            // 加密
                            final File file = MediaUtil.getFile(downloadInfo.getNativeId());
                            FileEncryptUtils.encrypt(file);
                        }
                        break;
                    }
                }
            }
            // 保存当前状态
            DataSet.addAndUpdateDownloadInfo(info);
            switch (statusCode) {
                case 400:
                    isDownloading = false;
                    // The finished item's downloader and queue entry are removed before the
                    // rescan, so startDown moves on to the next item.
                    downloaderHashMap.remove(videoId);
                    synchronized (downloadInfos) {
                        downloadInfos.remove(info);
                    }
                    if (!isDownloading) startDown();
                    // Shown only when startDown found nothing else to start, for example when this
                    // was the last unfinished item in the queue.
                    if (!isDownloading) endNotify();
                    break;
            }
            EventBus.getDefault().post(downloadInfos);
        }

        @Override
        public void handleCancel(String videoId) {
            Log.i(TAG, "handleCancel: " + videoId);
            // Waits half a second before posting the queue. The post is in finally, so it still
            // happens if the sleep is interrupted.
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                EventBus.getDefault().post(downloadInfos);
            }
        }
    }
}
