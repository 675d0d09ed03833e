/*
 * Builds a fresh IRowsParser on each call that turns one LRC line into LrcRow entries: the text
 * after the first ']' is the lyric, the bracketed tag before it is the time, and timeConvert turns
 * that tag into milliseconds. Any exception while parsing, such as a non-numeric tag, gives an
 * empty list instead of a throw.
 */
package britetec.com.xinghuo_daying.ui.video

import com.example.libxhnet.oldapi.bean.LrcRow
import com.pelvivel.appcommon.widgets.IRowsParser

/**
 * 音频 LRC 解析工厂。
 */
internal val AudioActivityParserFactory: () -> IRowsParser = { object : IRowsParser {
    override fun parse(lrcRowDada: String): List<LrcRow> {
        try {
            //内容
            val startIndex = lrcRowDada.indexOf("]") + 1
            val lrcContent = lrcRowDada.substring(startIndex, lrcRowDada.length)
            //时间标签
            val lrcTime = lrcRowDada.substring(0, startIndex)
                .replace("[", "-")
                .replace("]", "-")
            // For "[00:01.50]" the brackets become dashes, the split leaves "" and "00:01.50", and
            // the filter below drops the blank entry.
            val lrcSplitTimeTag = lrcTime.split("-").dropLastWhile { it.isEmpty() }
            return lrcSplitTimeTag.filter { it.trim {
                char -> char <= ' ' }.isNotEmpty() }
                .map { time ->
                    LrcRow(
                        lrcContent,
                        time,
                        timeConvert(time)
                    )
                }
        } catch (e: Exception) {
            return ArrayList()
        }
    }

    /**
     * 一句歌词转换时间（时间标签生成）
     */
    private fun timeConvert(timeString: String): Long {
        // Example: "00:01.50" becomes 00, 01 and 50, three parts, so 0*60000 + 1*1000 + 50 = 1050.
        val time = timeString.replace('.', ':').split(":")
            .dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (time.size == 4) {
            ((time[0].toInt() * 60 * 60 * 1000 + time[1].toInt() * 60 * 1000
                    + time[2].toInt() * 1000 + time[3].toInt()).toLong())
        } else if (time.size == 3) {
            ((time[0].toInt() * 60 * 1000
                    + time[1].toInt() * 1000 + time[2].toInt()).toLong())
        } else if (time.size == 2) {
            ((time[0].toInt() * 60 * 1000 + time[1].toInt() * 1000).toLong())
        } else if (time.size == 1) {
            ((time[0].toInt() * 1000).toLong())
        } else {
            0
        }
    }
} }
