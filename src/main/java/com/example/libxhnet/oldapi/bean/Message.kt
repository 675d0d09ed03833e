package com.example.libxhnet.oldapi.bean

/**
 * 一条消息。
 */
class Message {
    var key: String? = null
}
