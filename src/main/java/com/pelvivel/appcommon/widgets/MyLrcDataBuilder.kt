package com.pelvivel.appcommon.widgets

import com.example.libxhnet.oldapi.bean.LrcRow
import java.io.File

/**
 * Builds the timed rows of an .lrc lyric: every line goes through the parser, and the rows come
 * back sorted by time. A missing or unreadable file gives no rows.
 */
class MyLrcDataBuilder {

    fun Build(lrcContent: String?, parser: IRowsParser): List<LrcRow> {
        if (lrcContent.isNullOrEmpty()) return ArrayList()
        val rows = ArrayList<LrcRow>()
        lrcContent.lines().forEach { line ->
            if (line.isNotBlank()) parser.parse(line.trim())?.let { rows.addAll(it) }
        }
        rows.sortBy { it.currentRowTime }
        return rows
    }

    fun Build(file: File?, parser: IRowsParser): List<LrcRow> = Build(LoadContentFromFile(file), parser)

    fun LoadContentFromFile(file: File?): String {
        if (file == null || !file.exists()) return ""
        return try {
            file.readText()
        } catch (e: Exception) {
            ""
        }
    }
}
