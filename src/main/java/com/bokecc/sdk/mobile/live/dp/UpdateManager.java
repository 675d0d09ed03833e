/*
 * Asks the server whether the dp resource package needs updating and, if so, downloads it to
 * cacheRoot/download/dp.zip for InitManager to extract later. checkUpdate sends a DpUpdateRequest;
 * on success handleResponse starts a background thread that first copies onlineUrl and useLocal
 * into DpConfig, then compares the server version with the number stored in
 * cacheRoot/version.conf. After a download the md5 check may delete the zip, and version.conf is
 * rewritten only while the zip still exists, so a failed or rejected download leaves version.conf
 * unchanged and the same comparison asks for a download again on the next check. Failures are only
 * logged.
 */
package com.bokecc.sdk.mobile.live.dp;

import android.app.Application;
import android.text.TextUtils;

import com.bokecc.common.utils.Tools;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.dp.util.FileIOUtils;
import com.bokecc.sdk.mobile.live.dp.util.FileUtils;
import com.bokecc.sdk.mobile.live.dpupdate.service.DpDownloader;
import com.bokecc.sdk.mobile.live.dpupdate.service.DpUpdateRequest;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.net.request.callback.RequestCallback;

import java.io.File;

/**
 * 更新管理类
 */
public class UpdateManager {
    private static final String TAG = "UpdateManager";

    /**
     * Only logs; the cached package and DpConfig are left untouched when the request fails.
     */
    private static void handleFailed(String code, String msg) {
        ELog.e(TAG, "[handleFailed]  [errorCode=" + code + ", errorMsg=" + msg + "]");
    }

    private static void handleResponse(final ResponseBean.DataBean response) {
        if (response == null) {
            ELog.e(TAG, "response is null");
            return;
        }

        new Thread() {
            @Override
            public void run() {
                ELog.i(TAG, "[UpdateManager run]  [start]");
                long start = System.currentTimeMillis();
                ELog.i(TAG, "[run]  [response=" + response.toString() + "]");
                boolean isNeedDown = false;
                int newVersion;
                try {
                    // An absent or non-numeric version becomes 0, which then cannot exceed any
                    // non-negative local version, so only the other rules can trigger a download.
                    newVersion = Integer.parseInt(response.getVersion());
                } catch (Exception e) {
                    newVersion = 0;
                    e.printStackTrace();
                }
                String fileUrl = response.getFileUrl();
                String onlineUrl = response.getOnlineUrl();
                int useLocal = response.getUseLocal();
                int updateForce = response.getUpdateForce();
                // 仅在onlineUrl不为空时覆盖
                if (!TextUtils.isEmpty(onlineUrl)) {
                    DpConfig.getInstance().onlineUrl = onlineUrl;
                }
                // useLocal 0 turns local pages off; any other value, such as 2, both enables them
                // and is stored as the mode.
                DpConfig.getInstance().localEnabled.set(useLocal != 0);
                DpConfig.getInstance().localMode.set(useLocal);

                String cacheRoot = DpConfig.getInstance().cacheRoot;
                String localVersionFilePath = cacheRoot
                        + File.separator + DpConstants.VERSION_FILE;
                File localVersionFile = new File(localVersionFilePath);
                // 本地版本文件不存在、强制更新或有新版本时需要下载
                if (!localVersionFile.exists() || updateForce != 0) {
                    isNeedDown = true;
                } else {
                    String localVersion = FileIOUtils.readFile(localVersionFile);
                    // 容错处理
                    if (!TextUtils.isEmpty(localVersion)) {
                        try {
                            if (newVersion > Integer.parseInt(localVersion)) {
                                isNeedDown = true;
                            }
                        } catch (Exception e) {
                            isNeedDown = true;
                            e.printStackTrace();
                        }
                    } else {
                        isNeedDown = true;
                    }
                }
                if (isNeedDown) {
                    String zipPath = cacheRoot +
                            File.separator + DpConstants.DP_ZIP_PATH;
                    // With an empty fileUrl nothing is fetched, yet a zip already at zipPath still
                    // goes through the md5 and version steps below.
                    if (!TextUtils.isEmpty(fileUrl)) {
                        ELog.i(TAG, "download :" + fileUrl);
                        boolean ret = DpDownloader.download(fileUrl, zipPath);
                        if (!ret) {
                            ELog.e(TAG, "dp zip down failed:" + fileUrl
                                    + ", save path is:" + zipPath);
                            return;
                        }
                    }
                    /* md5校验 */
                    File zipFile = new File(zipPath);
                    if(zipFile.exists()) {
                        String dataMD5 = response.getMd5();
                        // With no md5 in the response the zip is kept without a hash check.
                        if (!TextUtils.isEmpty(dataMD5)) {
                            String zipFileMD5 = FileUtils.getFileMd5(zipFile);
                            Tools.logi(TAG, "zip file md5: " + zipFileMD5);
                            if (!dataMD5.equals(zipFileMD5)) {
                                // 如果md5不相等删除zip文件
                                FileUtils.deleteFile(zipFile);
                                Tools.logi(TAG, "md5 check failed, delete the zip file");
                            } else {
                                Tools.logi(TAG, "md5 check passed");
                            }
                        }
                    }

                    File zip = new File(zipPath);
                    if (zip.exists()) {
                        // 版本文件更新
                        FileUtils.deleteFile(localVersionFile);
                        File newVersionFile = new File(localVersionFilePath);
                        try {
                            // The old file is deleted just before, so createNewFile starts a fresh
                            // one; the number written is the parsed newVersion, so a missing
                            // server version is recorded as 0.
                            if (newVersionFile.createNewFile()) {
                                if (!FileIOUtils.writeFile(newVersionFile, String.valueOf(newVersion))) {
                                    ELog.e(TAG, "versionFile write failed");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ELog.i(TAG, "no need update");
                }
                ELog.i(TAG, "[UpdateManager run]  [end] update cost:" + (System.currentTimeMillis() - start));
            }
        }.start();
    }

    /**
     * Does nothing unless the engine context is an Application; cdnUrl is passed to
     * DpUpdateRequest and the reply arrives through the callback.
     */
    public static void checkUpdate(String cdnUrl) {
        if (!(DWLiveEngine.getInstance().getContext() instanceof Application)) {
            return;
        }
        new DpUpdateRequest(cdnUrl, new RequestCallback<ResponseBean.DataBean>() {

                    @Override
                    public void onSuccess(ResponseBean.DataBean dataDTO) {
                        handleResponse(dataDTO);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        handleFailed("" + code, msg);
                    }
                });
    }

}
