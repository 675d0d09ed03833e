package com.example.libxhnet.oldapi.bean

/**
 * 歌词（字幕）的一行：内容、时间标签文字（如 "01:02.50"）与对应的毫秒数。
 */
class LrcRow(
    var rowData: String = "",
    var timeText: String = "",
    var currentRowTime: Long = 0
)
