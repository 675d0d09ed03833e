package com.example.libxhnet

/**
 * desc   : 动作 文本1 文本2
 */
class EventMsg1(val action: String, val content1: String, val content2: String)
