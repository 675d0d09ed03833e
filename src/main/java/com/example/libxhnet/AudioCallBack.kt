/*
 * Carries one playback event from the audio player to its listeners. The constructor fixes the
 * event's type and position. The mutable fields time, flag, key, msg and getLrc are filled in
 * afterwards, depending on the type. Types 1 to 13 belong to whole-text playback and types 21 to
 * 30 to sentence playback.
 */
package com.example.libxhnet

import com.example.libxhnet.oldapi.bean.ResourceInfo

/**
 * 音频播放（全文与逐句）的回调事件：type 为下面的 TYPE_ 之一，position 为第几条，
 * time 为进度或时长（毫秒），flag 为播放状态；function 接收取得的资源信息。
 */
class AudioCallBack(val type: Int, function: ((ResourceInfo?) -> Unit)?, var position: Int) {
    /**
     * A null callback becomes a no-op, so receivers can call function without a null check.
     */
    val function: (ResourceInfo?) -> Unit = function ?: {}
    var time: Long = 0
    var flag: Boolean = false

    companion object {
        const val TYPE_START = 1
        const val TYPE_STOP = 2
        const val TYPE_STATUS = 3
        const val TYPE_CALLBACK = 4
        const val TYPE_COMPLETE = 5
        const val TYPE_EXIT = 6
        const val TYPE_ERROR = 7
        const val TYPE_NET_ERROR = 8
        const val TYPE_SHOW_LOAD = 9
        const val TYPE_RES_INFO = 10
        const val TYPE_RES_INFO_CHANGE = 11
        const val TYPE_RES_INFO_CHANGE_1 = 12
        const val TYPE_RES_INFO_LRC = 13
        /**
         * For types 1 to 8, the sentence type is the whole-text type plus 20, for example START 1
         * and SENTENCE_START 21.
         */
        const val TYPE_SENTENCE_START = 21
        const val TYPE_SENTENCE_STOP = 22
        const val TYPE_SENTENCE_STATUS = 23
        const val TYPE_SENTENCE_CALLBACK = 24
        const val TYPE_SENTENCE_COMPLETE = 25
        const val TYPE_SENTENCE_EXIT = 26
        const val TYPE_SENTENCE_ERROR = 27
        const val TYPE_SENTENCE_NET_ERROR = 28
        const val TYPE_SENTENCE_DURATION = 29
        const val TYPE_SENTENCE_INFO = 30
    }

    /** 资源的 key 与附带的文字（换 CDN 时为 cdnType） */
    var key: String = ""
    var msg: String = ""
    /** 逐句信息取得后交回句子列表 */
    var getLrc: (List<com.example.libxhnet.oldapi.bean.LrcDetail>) -> Unit = {}
}
