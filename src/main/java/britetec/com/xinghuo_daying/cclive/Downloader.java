/*
 * Each start spawns a new thread and records it in worker. The copy loop writes only while status
 * is DOWNLOAD, nothing is cancelled and it is still that recorded thread, so an older thread left
 * in a read stops once a newer one runs. Resuming uses the file's current length as the offset.
 */
package britetec.com.xinghuo_daying.cclive;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a live lesson's offline archive into a file on a worker thread, resuming where the file ends. The
 * listener hears the status (100 waiting, 200 downloading, 300 paused, 400 finished), the length, the progress,
 * errors and a cancel, each with the video id.
 */
public class Downloader {

    public static final int WAIT = 100;
    public static final int DOWNLOAD = 200;
    public static final int PAUSE = 300;
    public static final int FINISH = 400;

    private final DownloadListener listener;
    private final File file;
    private final String url;
    private final String videoId;
    private volatile int status = WAIT;
    private volatile boolean cancelled;
    private volatile Thread worker;

    public Downloader(DownloadListener listener, File file, String url, String videoId) {
        this.listener = listener;
        this.file = file;
        this.url = url;
        this.videoId = videoId;
    }

    /**
     * Only WAIT or PAUSE start a thread; repeated starts while downloading, or after FINISH, are
     * ignored.
     */
    public synchronized void start() {
        if (status == DOWNLOAD || status == FINISH) {
            return;
        }
        cancelled = false;
        setStatus(DOWNLOAD);
        worker = new Thread(this::download, "live-download-" + videoId);
        worker.start();
    }

    public void resume() {
        start();
    }

    public synchronized void pause() {
        if (status == DOWNLOAD) {
            setStatus(PAUSE);
        }
    }

    /**
     * Goes to PAUSE without handleStatus, so the listener hears only handleCancel. Holding the
     * lock keeps any chunk from being written after this returns.
     */
    public synchronized void cancel() {
        cancelled = true;
        status = PAUSE;
        file.delete();
        listener.handleCancel(videoId);
    }

    private void setStatus(int status) {
        this.status = status;
        listener.handleStatus(videoId, status);
    }

    private void download() {
        HttpURLConnection connection = null;
        try {
            // For example, a 1000-byte file asks for bytes=1000-; a 206 reply of length 500 gives
            // total 1500, and writing resumes at byte 1000.
            long done = file.exists() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            // Any other reply, such as 200, restarts at zero and overwrites from the start of the
            // file.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                done = 0;
            }
            long total = done + connection.getContentLength();
            listener.handleVideoLength(total, videoId);
            try (InputStream in = connection.getInputStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.seek(done);
                byte[] buffer = new byte[8192];
                int n;
                while (status == DOWNLOAD && !cancelled && (n = in.read(buffer)) != -1) {
                    synchronized (this) {
                        // Rechecked under the same lock that pause and cancel take, so a chunk
                        // read before they ran is dropped.
                        if (status != DOWNLOAD || cancelled || worker != Thread.currentThread()) {
                            break;
                        }
                        out.write(buffer, 0, n);
                    }
                    done += n;
                    listener.handleProcess(done, total, videoId);
                }
            }
            // FINISH is set only when the stream ended; leaving the loop through pause, cancel or
            // a newer worker keeps the status.
            if (status == DOWNLOAD && !cancelled && worker == Thread.currentThread()) {
                setStatus(FINISH);
            }
        } catch (IOException e) {
            // A cancelled or superseded download stays silent; otherwise it becomes PAUSE and the
            // exception carries that status, 300.
            if (!cancelled && worker == Thread.currentThread()) {
                setStatus(PAUSE);
                listener.handleException(new DWLiveException(e.getMessage()), status);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
