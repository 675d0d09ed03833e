/*
 * Day-level record where today's task list starts null and every other field is a string
 * defaulting to empty.
 */
package com.example.libxhnet.oldapi.bean

class BookItem2Fragment2Bean2 {
    var todayTasks: ArrayList<BookItem2Fragment2Bean2Item1>? = null
    var currentDay: String = ""
    var totalDays: String = ""
    var moduleName: String = ""
    var userPlanKey: String = ""
    var calendarMUrl: String = ""//日历H5页面 URL
    var nextDayState: String = ""//是否存在次日任务
}
