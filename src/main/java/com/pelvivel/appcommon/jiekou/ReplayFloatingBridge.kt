/*
 * Contract for muting replay video and releasing its floating window.
 */
package com.pelvivel.appcommon.jiekou

/**
 * 回放视频悬浮窗/静音 桥接接口。
 */
interface ReplayFloatingBridge {
    fun setMute(mute: Boolean)

    /** 释放回放悬浮窗 */
    fun releaseReplayFloating()
}
