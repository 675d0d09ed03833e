/*
 * Shared names and limits for dp resources; the file paths are relative to DpConfig.cacheRoot, so
 * download/dp.zip sits beside the dp directory and version.conf.
 */
package com.bokecc.sdk.mobile.live.dp;

import java.io.File;

/**
 * Holds only constants; VIEW_URL_PREFIX must be followed by the layout mode value to form a
 * loadable page address.
 */
public class DpConstants {
    /**
     * 初始化请求地址
     */
    public static final String INIT_URL = "https://view.live.example/live/interaction/initialize/dp";
    /**
     * dp目录名称
     */
    public static final String DP_DIR_NAME = "dp";
    /**
     * 本地版本号文件名
     */
    public static final String VERSION_FILE = "version.conf";
    /**
     * asset下dp资源的路径
     */
    public static final String ASSET_DIR = "live_dp";
    /**
     * 下载的zip包路径
     */
    public static final String DP_ZIP_PATH = "download" + File.separator + "dp.zip";
    /**
     * asset中dp页面地址，后接布局模式
     */
    public static final String VIEW_URL_PREFIX = "file:///android_asset/live_dp/dp.html?displayMode=";
    /**
     * 超时时间 单位毫秒
     */
    public static final int TIMEOUT_MS = 8000;
}
