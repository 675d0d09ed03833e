package com.example.libxhnet

/**
 * 备考地图的跳转事件：action 与三个 key（二级跳转时为父目录、目录与目录 key 或 id）。
 */
class EventMsgDt(val action: String, val key1: String, val key2: String, val key3: String)
