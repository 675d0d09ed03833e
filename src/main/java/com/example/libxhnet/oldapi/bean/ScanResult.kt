/*
 * Five scan fields; four default to empty text, integralRemark to null.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 扫码结果：类型与对应的 key
 */
class ScanResult {
    var type: String = ""
    var key: String = ""
    var state: String = ""
    var targetKey: String = ""
    var integralRemark: String? = null //积分提示，不为空时提示用户
}
