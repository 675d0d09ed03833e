/*
 * Carries a question list with its counts, timing and paper keys; every field is mutable and
 * starts at zero, null or an empty string.
 */
package com.example.libxhnet.oldapi.bean

class ExerciseFrame {
    var lastAudioTime: Long = 0
    /**
     * Set separately from questionnum, so the count is not derived from this list's size.
     */
    var questionlist: List<ExerciseFrameItem>? = null
    var questionnum: Int = 0
    var issubtitle: String = ""
    var totalCount: String = ""
    var evalMode: String = ""
    var remarks: String = ""
    var sourcePaperKey: String = ""
    var paperKey: String = ""
    var gradeName: String = ""
    var scoreSwitch: String = ""
    var lastQuestionKey: String = ""
    var paperLrcUrl: String = ""
    var paperResourceKey: String = ""
    var maxDuration: String = ""
    var time: String = ""
}
