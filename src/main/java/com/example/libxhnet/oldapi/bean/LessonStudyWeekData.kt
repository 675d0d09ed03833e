/*
 * Holds one row of weekly or per-item study figures as text that defaults to empty, and is the
 * element type of the three lists in LessonStudyData.
 */
package com.example.libxhnet.oldapi.bean

class LessonStudyWeekData{
    var week: String = ""
    var avgDuration: String = ""
    var userDuration: String = ""
    var name: String = ""
    var necessary: String = ""
    var doneName: String = ""
    var unit: String = ""
    var learnedNum: String = ""
    var icon: String = ""
    var totalNum: String = ""
    var averageNum: String = ""
    var classUserNum: String = ""
}
