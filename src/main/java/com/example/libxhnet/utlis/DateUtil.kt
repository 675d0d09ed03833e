package com.example.libxhnet.utlis

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    /**
     * 毫秒时间戳按 pattern 格式化，例如 "yyyy-MM-dd HH:mm:ss"
     */
    fun longToString(time: Long, pattern: String): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
    }
}
