/*
 * Groups one evaluation report's metadata and scores with two nested lists; every score, rank and
 * count is typed String, so arithmetic needs parsing first.
 */
package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

class OcrEvalReport {
    var answerTime: String = ""
    var remark: String = ""
    var type: String = ""
    var title: String = ""
    var totalScore: String = ""
    var rightScore: String = ""
    var maxScore: String = ""
    var avgScore: String = ""
    var beatRate: String = ""
    var rowNo: String = ""
    var count: String = ""
    var noteTitle: String = ""
    var achievementList: ArrayList<AchievementList> = ArrayList()
    var correctionList: ArrayList<CorrectionList> = ArrayList()
}
