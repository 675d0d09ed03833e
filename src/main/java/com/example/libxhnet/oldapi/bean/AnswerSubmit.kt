/*
 * Mutable holder for one answer submission: every string starts empty and answerlist starts as an
 * empty list, so a caller sets only the keys its flow uses and the rest stay empty.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 提交一次练习/试卷的作答：试卷、目录与练习记录的 key，用时，作答列表，来源与网课信息等。
 * 数值（用时、限时）也以字符串提交。
 */
class AnswerSubmit {
    var paperkey: String = ""
    var sourcePaperKey: String = ""
    var catalogkey: String = ""
    var practicekey: String = ""
    var userPractiseKey: String = ""
    var lastQuestionKey: String = ""
    /**
     * Each instance gets its own new empty list.
     */
    var answerlist: ArrayList<AnswerQuestion> = arrayListOf()
    var time: String = ""
    var limitTime: String = ""
    var source: String = ""
    var submitType: String = ""
    var paperAnswerType: String = ""
    var netCourseKey: String = ""
    var netCourseVideoKey: String = ""
    var netCourseResourceKey: String = ""
    var integralTast: String = ""
    var levelKey: String = ""
    var schoolKey: String = ""
    var gameType: String = ""
    var gameKey: String = ""
    var gameBatchKey: String = ""
}
