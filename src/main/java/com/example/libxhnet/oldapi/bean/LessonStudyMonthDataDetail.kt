/*
 * Holds one month's study figures as text, grouped into video, prepare, work and duration sets
 * that each give the user's value with an average, a beat and a max. The class is Serializable, so
 * the MonthList1 items in ymLearnList must also be serializable for writing to succeed.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable
import java.util.ArrayList

class LessonStudyMonthDataDetail : Serializable {
    var videoNum: String = ""
    var videoAvgNum: String = ""
    var videoBeat: String = ""
    var videoMax: String = ""
    var prepareLearnedNum: String = ""
    var averagePrepareNum: String = ""
    var prepareBeat: String = ""
    var prepareMax: String = ""
    var prepareState: String = ""
    var workNum: String = ""
    var workAvgNum: String = ""
    var workBeat: String = ""
    var workMax: String = ""
    var homeworkState: String = ""
    var durationNumStr: String = ""
    var durationAvgNumStr: String = ""
    var durationNum: String = ""
    var durationAvgNum: String = ""
    var durationBeat: String = ""
    var durationMax: String = ""
    var necessary: String =""
    var ymLearnList: ArrayList<MonthList1> = arrayListOf()
}
