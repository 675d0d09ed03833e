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

    /** Two digits at least: 5 gives "05", 12 gives "12". */
    fun formateNumber(n: Int): String = if (n in 0..9) "0$n" else n.toString()

    /** A play position in ms as minutes and seconds: 65000 gives "01:05". */
    fun formateTimerMinAndSec(ms: Long): String {
        val sec = ms / 1000
        return formateNumber((sec / 60).toInt()) + ":" + formateNumber((sec % 60).toInt())
    }

    /** A play position in ms as hours, minutes and seconds: 65000 gives "00:01:05". */
    fun formateTimer(ms: Int): String {
        val sec = ms / 1000
        return formateNumber(sec / 3600) + ":" + formateNumber(sec % 3600 / 60) + ":" + formateNumber(sec % 60)
    }
}
