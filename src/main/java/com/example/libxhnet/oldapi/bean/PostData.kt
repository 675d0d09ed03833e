/*
 * Mutable holder for a study plan: chosen subjects, reminder and holiday switches, and exam date,
 * day total and daily hours, all stored as text.
 */
package com.example.libxhnet.oldapi.bean

class PostData {
    //选择的科目
    var selectedModuleData: List<ModuleData?> = emptyList()

    //是否开启学习提醒
    var notificationEnabled: Boolean = false

    //是否开启节假日安排
    var holidayNotificationEnabled: Boolean = false

    //考试日期
    var examDate = ""

    //距离考试总天数
    var totalDays = ""

    //每天学习时间
    var dailyHours = ""

    var priKey = ""
}
