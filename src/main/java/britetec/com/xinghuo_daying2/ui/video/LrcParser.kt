package britetec.com.xinghuo_daying2.ui.video

import com.example.libxhnet.oldapi.bean.LrcRow
import com.pelvivel.appcommon.widgets.IRowsParser

class LrcParser : IRowsParser {

    /**
     * Only the first tag, up to the first "]", is read. "[01:02.50]hi" gives one row with text
     * "hi" at 62500 ms. A line with no "]" gives an empty list, and any exception such as a
     * non-numeric time also gives an empty list.
     */
    override fun parse(lrcRowDada: String): MutableList<LrcRow> {
        return try {
            val content =
                lrcRowDada.substring(lrcRowDada.indexOf("]") + 1, lrcRowDada.length)
            val str_regex =
                lrcRowDada.substring(0, lrcRowDada.indexOf("]") + 1).replace("[", "-")
                    .replace("]", "-")
            val arr_str_r: Array<String> =
                str_regex.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            val list: MutableList<LrcRow> = ArrayList<LrcRow>()
            for (row in arr_str_r) {
                if (row.trim { it <= ' ' }.isNotEmpty()) {
                    val lrcRow: LrcRow = LrcRow(content, row, timeConvert(row))
                    list.add(lrcRow)
                }
            }
            return list
        } catch (e: java.lang.Exception) {
            java.util.ArrayList<LrcRow>()
        }
    }

    /**
     * 格式化時間 00:00.00\N
     */
    private fun timeConvert(timeStr: String): Long {
        // '.' 替换为 ':'
        val arr: Array<String?> = timeStr.replace('.', ':').split(":".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        // "01:02.50" splits into 01, 02 and 50: 60000 + 2000 + 500 = 62500. The last field is read
        // as a decimal fraction of a second, so ".50" counts as 500.
        if (arr.size == 4) { //时分秒
            return (arr[0]!!.toInt() * 60 * 60 * 1000 + arr[1]!!.toInt() * 60 * 1000 + arr[2]!!.toInt() * 1000 + fractionToMillis(arr[3]!!)).toLong()
        } else if (arr.size == 3) { //分秒毫秒
            return (arr[0]!!.toInt() * 60 * 1000 + arr[1]!!.toInt() * 1000 + fractionToMillis(arr[2]!!)).toLong()
        } else if (arr.size == 2) { //分秒
            return (arr[0]!!.toInt() * 60 * 1000 + arr[1]!!.toInt() * 1000).toLong()
        } else if (arr.size == 1) { //秒
            return (arr[0]!!.toInt() * 1000).toLong()
        }
        // Five or more fields give 0.
        return 0
    }

    private fun fractionToMillis(fraction: String): Int {
        return fraction.padEnd(3, '0').take(3).toInt()
    }
}
