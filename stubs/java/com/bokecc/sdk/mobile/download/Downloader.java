// Stand-in for the CC video SDK (com.bokecc.sdk.mobile), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.bokecc.sdk.mobile.exception.ErrorCode;

import java.io.File;

/**
 * Downloads a CC video by its id into a file. The CC service that serves the video is not
 * reachable here, so a started download fails at once with a network error (status 300, paused).
 */
public class Downloader {
    public static final int WAIT = 100;
    public static final int DOWNLOAD = 200;
    public static final int PAUSE = 300;
    public static final int FINISH = 400;

    private final File file;
    private final String videoId;
    private DownloadListener listener;
    private int status = WAIT;
    private int definition;

    public Downloader(File file, String videoId, String userId, String apiKey) {
        this.file = file;
        this.videoId = videoId;
    }

    /** The definition (quality) to download; kept, as nothing is downloaded here. */
    public void setDownloadDefinition(int definition) {
        this.definition = definition;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void start() {
        status = PAUSE;
        if (listener != null) {
            listener.handleException(new DreamwinException(ErrorCode.NETWORK_ERROR, "CC video service is not available"), status);
            listener.handleStatus(videoId, status);
        }
    }

    public void resume() {
        start();
    }

    public void pause() {
        status = PAUSE;
        if (listener != null) {
            listener.handleStatus(videoId, status);
        }
    }

    public void cancel() {
        if (listener != null) {
            listener.handleCancel(videoId);
        }
    }
}
