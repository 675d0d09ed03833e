package com.example.libxhnet

import com.blankj.utilcode.util.SPUtils

/**
 * SPUtils keys under which the three switched addresses are stored (see BanbenCommonUtilszbiz1.changeUrl).
 */
const val default_url1key = "版本地址1"
const val default_url2key = "版本地址2"
const val default_url3key = "版本地址3"

/**
 * The address used at start: the system property of that name first (to point the app at a local
 * server), then the address stored under the key, then the built-in default.
 */
private fun startUrl(property: String, key: String, default: String): String =
    System.getProperty(property) ?: SPUtils.getInstance().getString(key, default)

/** 接口地址 */
var BASE_URL: String = startUrl("xh.base_url", default_url1key, "https://api2.example/")

/** H5 页面地址 */
var WEB_BASE_URL: String = startUrl("xh.web_base_url", default_url2key, "https://m.app.example/")

/** 网关地址 */
var GATE_WAY_BASE_URL: String = startUrl("xh.gateway_base_url", default_url3key, "https://gateway.example/")

/** 拍照识别（OCR）服务地址，不带末尾的 /：接口为 OCR_BASE_URL + "/api/analyze" */
var OCR_BASE_URL: String = System.getProperty("xh.ocr_base_url") ?: "https://ocr.example"
