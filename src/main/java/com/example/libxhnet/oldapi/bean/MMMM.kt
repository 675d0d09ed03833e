/*
 * Wraps a nullable list of Message items, null until assigned.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 消息通知（一页）。
 */
class MMMM {
    var list: List<Message>? = null
}
