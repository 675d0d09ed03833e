/*
 * Serializable listening-list entry: string fields default to empty, postion to 0, with companion
 * constants for states and modes.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 听力列表的实体API
 */
class ListeningListBean : Serializable {
    var postion: Int = 0
    var key = ""
    var title = ""
    var subtitle = ""
    var peopleNum = ""
    var duration = ""
    var finishState = ""
    var soundKey = ""
    var wPracticeState = ""    //单词练习状态
    var wUserPracticeKey = ""  //单词练习键
    var wLastPracticeDate = "" //单词练习日期
    var lPracticeState = ""
    var lUserPracticeKey = ""
    var lLastPracticeDate = ""
    var paperKey = ""
    var questionKey = ""
    var userPracticeKey = ""
    var lastPracticeDate = ""
    var type = ""

    companion object {
        /**
         * String codes, the same type as finishState.
         */
        const val FINISH_STATE_UNDO = "0"
        const val FINISH_STATE_SAVE = "1"
        const val FINISH_STATE_COMPLETE = "2"

        /**
         * LISTEN_FULL and WORD_PRACTICE share value 1, so these Int codes are distinct only within
         * each pair.
         */
        const val LISTEN_SENTENCE = 0
        const val LISTEN_FULL = 1
        const val WORD_PRACTICE = 1
        const val WORD_LISTEN_PRACTICE = 2
    }
}
