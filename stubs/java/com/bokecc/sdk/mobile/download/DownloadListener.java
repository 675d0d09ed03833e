// Stand-in for the CC video SDK (com.bokecc.sdk.mobile), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.DreamwinException;

/** Hears a CC video download: its progress, status, failures and cancel, each with the video id. */
public interface DownloadListener {
    void handleProcess(long downloaded, long total, String videoId);

    void handleException(DreamwinException exception, int status);

    void handleStatus(String videoId, int status);

    void handleCancel(String videoId);
}
