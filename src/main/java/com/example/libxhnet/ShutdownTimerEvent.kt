package com.example.libxhnet

/**
 * 定时关闭的倒计时：剩余的分（miu）与秒（sec）；miu 为 -1 时取消定时，-2 时倒计时结束。
 */
class ShutdownTimerEvent(val miu: Long, val sec: Long)
