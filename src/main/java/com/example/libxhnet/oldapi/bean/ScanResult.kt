package com.example.libxhnet.oldapi.bean

/**
 * 扫码结果：类型与对应的 key
 */
class ScanResult {
    var type: String = ""
    var key: String = ""
    var state: String = ""
    var targetKey: String = ""
}
