/*
 * Holds a learner's study statistics as mutable properties. Every count and duration is kept as
 * text that defaults to an empty string, so callers must convert these values before doing
 * arithmetic.
 */
package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

class LessonStudyData {
    var totalDuration: String = ""
    var mantra: String = ""
    var totalWorkLearnedNum: String = ""
    var weekLearnedNum: String = ""
    var weekDuration: String = ""
    var curWeek: String =  ""
    var totalWorkNum: String =  ""
    var curDuration: String =  ""
    var averageVideoNum: String = ""
    var averageWorkNum: String = ""
    var weekWorkLearnedNum: String = ""
    var totalVideoNum: String = ""
    var totalLearnedNum: String = ""
    /**
     * These three lists all use LessonStudyWeekData rows and start out empty rather than null.
     */
    var weekList: ArrayList<LessonStudyWeekData> = arrayListOf()
    var weekLearnList: ArrayList<LessonStudyWeekData> = arrayListOf()
    var totalLearnList: ArrayList<LessonStudyWeekData> = arrayListOf()
    var ymNum: String = ""
    var maxNum: String = ""
    var necessary: String = ""
    var totalPrepareNum: String=""
    var prepareLearnedNum: String =""
    var totalPrepareLearnedNum: String =""
    var averagePrepareNum: String =""

}
