package com.example.libxhnet.oldapi.bean

/**
 * 歌词（字幕）的一行：内容、时间标签文字（如 "01:02.50"）与对应的毫秒数。
 */
class LrcRow(
    var rowData: String = "",
    var timeText: String = "",
    var currentRowTime: Long = 0
) {

    companion object {
        /**
         * The rows of one lyric line "[time][time]text": one row per time tag, each with the text;
         * "[00:12.50]Hi" gives time "00:12.50" (12500 ms, the part after the dot a part of a
         * second). A line that does not parse gives no rows.
         */
        @JvmStatic
        fun createRows(line: String?): List<LrcRow>? {
            if (line.isNullOrEmpty() || !line.startsWith("[")) return null
            return try {
                val split = line.lastIndexOf("]") + 1
                val content = line.substring(split)
                line.substring(0, split).split("[", "]").filter { it.isNotBlank() }
                    .map { LrcRow(content, it, timeConvert(it)) }
            } catch (e: Exception) {
                null
            }
        }

        private fun timeConvert(time: String): Long {
            val parts = time.replace('.', ':').split(":").map { it.trim() }
            val t = parts.map { it.toLong() }
            // the last of three or four parts is a part of a second: "50" is 500 ms, "5" too
            val fraction = Math.round(("0." + parts.last()).toDouble() * 1000)
            return when (t.size) {
                4 -> t[0] * 3600000 + t[1] * 60000 + t[2] * 1000 + fraction
                3 -> t[0] * 60000 + t[1] * 1000 + fraction
                2 -> t[0] * 60000 + t[1] * 1000
                else -> t[0] * 1000
            }
        }
    }
}
