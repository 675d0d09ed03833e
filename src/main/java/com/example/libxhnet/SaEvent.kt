package com.example.libxhnet

/**
 * 音频播放统计事件：何时（type）与播放列表中的第几个（position）。
 */
class SaEvent(val type: SaType, val position: Int)
