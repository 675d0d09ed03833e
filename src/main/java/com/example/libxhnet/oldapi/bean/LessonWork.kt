/*
 * Describes one homework paper by its keys and turns server codes into display values:
 * completeState picks the label and colour, and type picks the mode tag.
 */
package com.example.libxhnet.oldapi.bean

import android.graphics.Color
import java.io.Serializable

/**
 * 作业
 *
 */
class LessonWork(
    var paperKey: String,
    var videoKey: String,
    var paperName: String,
    var courseKey: String,
    var userPracticeKey: String,
    var totalCount: String,
    var contentKey :String //章节key
) : Serializable {
    var state: String = ""
    var isFinish: String = ""
    var type: String = ""
    var completeState: String = ""
    var lastPosition: String = ""
    var jumpKey: String = ""
    /**
     * Only "2" (done) and "1" (continue) produce text, so any other value, including the empty
     * default, gives an empty label.
     */
    fun getStateText(): String {
        return if (completeState == "2") "已完成" else if (completeState == "1") "继续" else ""
    }

    fun getStateTextColor(): Int {
        // Colours are signed ARGB Ints; the fallback is black.
        return if (completeState == "2") -0xff3cb2 else if (completeState == "1") -0x7500 else Color.BLACK
    }

    /**
     * Unlisted codes, such as "17" or the empty default, fall through to an empty tag.
     */
    fun getTagText(): String {
        when (type) {
            "13" -> return "练习模式"
            "14" -> return "测试模式"
            "15" -> return "分题型练"
            "16" -> return "在线模考"
            "18" -> return "赠AI批改"
        }
        return ""
    }
}
