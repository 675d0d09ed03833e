package com.example.libxhnet.oldapi.bean

/**
 * 扫测评码的结果：type 2 是单词测评，其他是课文测评。
 */
class ScanEval1 {
    var key: String? = null //测评练习 key
    var type: String? = null
    var power: String? = null
    var scanKey: String? = null
    var eventFollowKey: String? = null //跟读目标 key
}
