/*
 * Turns one lyric line into timed rows, each sharing the line's text and carrying its timestamp in
 * milliseconds. Malformed input yields an empty list instead of throwing.
 */
package britetec.com.xinghuo_daying2.ui.video

import com.example.libxhnet.oldapi.bean.LrcRow
import com.pelvivel.appcommon.widgets.IRowsParser

class LrcRowsParser : IRowsParser {

    override fun parse(lrcRowDada: String): List<LrcRow> {
        try {
            // A row looks like "[time]text"; the bracketed part holds the timestamp(s)
            val split = lrcRowDada.indexOf("]") + 1
            // Without any ']' the split index is 0. The whole string then becomes content, the
            // time part is empty, and no rows result.
            val content = lrcRowDada.substring(split, lrcRowDada.length)
            val lrcTimes = lrcRowDada.substring(0, split)
            val replace = lrcTimes.replace("[", "-")
            // With "[00:12.50]hi" the time part becomes "-00:12.50-", which splits into "" and
            // "00:12.50" once the trailing empty entry is dropped. The loop skips the blank one.
            val times = replace.replace("]", "-").split("-".toRegex())
                .dropLastWhile { it.isEmpty() }

            val lrcRows = ArrayList<LrcRow>()
            for (time in times) {
                if (time.trim { it <= ' ' }.isNotEmpty()) {
                    lrcRows.add(LrcRow(content, time, timeConvert(time)))
                }
            }

            return lrcRows
        } catch (e: Exception) {
            // A non-numeric field makes toInt throw inside timeConvert, which drops the whole
            // line.
            return ArrayList()
        }
    }

    private fun timeConvert(timeString: String): Long {
        val times = timeString.replace('.', ':').split(":".toRegex()).dropLastWhile { it.isEmpty() }
        // The last field is a fraction of a second: "00:12.50" gives 0*60000 + 12*1000 + 500 =
        // 12500.
        return if (times.size == 4) {
            (times[0].toInt() * 60 * 60 * 1000 + times[1].toInt() * 60 * 1000 + times[2].toInt() * 1000 + fractionToMillis(times[3])).toLong()
        } else if (times.size == 3) {
            (times[0].toInt() * 60 * 1000 + times[1].toInt() * 1000 + fractionToMillis(times[2])).toLong()
        } else if (times.size == 2) {
            (times[0].toInt() * 60 * 1000 + times[1].toInt() * 1000).toLong()
        } else if (times.size == 1) {
            (times[0].toInt() * 1000).toLong()
        } else {
            0
        }
    }

    /**
     * Reads up to three fraction digits as milliseconds, so "5" pads to "500" and "1234" truncates
     * to "123".
     */
    private fun fractionToMillis(fraction: String): Int =
        fraction.trim().padEnd(3, '0').substring(0, 3).toInt()

}
