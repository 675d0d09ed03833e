/*
 * Unpacks a dp resource zip left by an earlier update into the cache's dp directory, on a new
 * thread so the caller is not blocked. init returns at once when the engine context is not an
 * Application, and the worker quits if DpConfig.cacheRoot is empty or cannot be created, so
 * cacheRoot must be set before init is called. When cacheRoot/download/dp.zip exists, the old dp
 * directory is deleted, the zip is extracted there and then removed, so a later run with no new
 * zip does nothing.
 */
package com.bokecc.sdk.mobile.live.dp;

import android.app.Application;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.dp.util.FileUtils;
import com.bokecc.sdk.mobile.live.logging.ELog;

import java.io.File;

/**
 * 初始化管理类
 */
public class InitManager {
    private static final String TAG = "InitManager";

    /**
     * 在后台线程中解压已下载的dp资源包
     */
    public static void init() {
        if (!(DWLiveEngine.getInstance().getContext() instanceof Application)) {
            ELog.e(TAG, "mApplicationContext is empty");
            return;
        }

        new Thread() {
            @Override
            public void run() {
                ELog.i(TAG, "[run]  [start]");
                long start = System.currentTimeMillis();
                try {
                    String DP_CACHE_ROOT = DpConfig.getInstance().cacheRoot;
                    if (TextUtils.isEmpty(DP_CACHE_ROOT)) {
                        ELog.e(TAG, "DP_CACHE_ROOT is empty");
                        return;
                    }
                    File dpCacheRootDir = new File(DP_CACHE_ROOT);
                    // exists() is checked first so mkdirs() only runs for a missing directory;
                    // false from both means the root cannot be used.
                    if (!(dpCacheRootDir.exists() || dpCacheRootDir.mkdirs())) {
                        ELog.e(TAG, "root path created failed");
                        return;
                    }
                    File dpZipFile = new File(DP_CACHE_ROOT + File.separator + DpConstants.DP_ZIP_PATH);
                    // 存在已下载的zip时，清空dp目录后解压，再删除zip
                    if (dpZipFile.exists()) {
                        ELog.i(TAG, "run zip:" + dpZipFile.getAbsolutePath());
                        // 解压缩到指定路径
                        String dpDirPath = DP_CACHE_ROOT + File.separator + DpConstants.DP_DIR_NAME;
                        // Deleting first keeps files from an older package out of the fresh tree;
                        // with cacheRoot /c the target is /c/dp.
                        FileUtils.deleteFile(new File(dpDirPath));
                        FileUtils.unzip(dpZipFile.getAbsolutePath(), dpDirPath);
                        FileUtils.deleteFile(dpZipFile);
                    }
                } catch (Exception e) {
                    ELog.e(TAG, "init exception:" + e.getMessage());
                    e.printStackTrace();
                }
                ELog.i(TAG, "[run]  [end] init cost:" + (System.currentTimeMillis() - start));
            }
        }.start();
    }

}
