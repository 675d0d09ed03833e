/*
 * Names the two moments at which a playback is counted.
 */
package com.example.libxhnet

/**
 * 音频播放统计的时刻：开始播放、播放完成。
 */
enum class SaType {
    START, COMPLETE
}
