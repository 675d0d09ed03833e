/*
 * All five fields are nullable and start null, unlike ScanResult's empty-string defaults.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 扫码结果（网页页面扫码）：类型、对应的 key、任务码的目标目录，以及任务码所在位置与扫码方式。
 */
class ScanResult1 {
    var type: String? = null
    var key: String? = null
    var targetKey: String? = null //任务码：目标目录 key
    var taskPlaceKey: String? = null //任务码所在位置
    var scanType: String? = null
}
