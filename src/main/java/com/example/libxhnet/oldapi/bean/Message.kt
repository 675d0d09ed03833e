/*
 * All six fields are nullable strings, null until a response fills them.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 一条消息。
 */
class Message {
    var key: String? = null
    var title: String? = null
    var content: String? = null
    var createTime: String? = null
    var targetType: String? = null
    var targetKey: String? = null
}
