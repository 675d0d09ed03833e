// Stand-in for okhttputils (com.zhy.http.okhttp), not served by any registry: only the members this app calls.
package com.zhy.http.okhttp.callback;

import java.io.File;

import okhttp3.Call;

/** Receives a download into the named folder and file. */
public abstract class FileCallBack {

    public final String destFileDir;
    public final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void inProgress(float progress, long total);

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(Call call, File response);
}
