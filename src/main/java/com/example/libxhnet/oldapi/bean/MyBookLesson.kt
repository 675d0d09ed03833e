package com.example.libxhnet.oldapi.bean

/**
 * 我的课程列表项。state "0" 未开课、"1" 学习中、"2"/"3" 已结束、"9" 已失效；
 * calendarSyncStatus "0" 未同步、"1" 可同步、"2" 已同步。
 */
class MyBookLesson {
    var key: String = ""
    var name: String = ""
    var state: String = ""
    var learnState: String = ""
    var nextBeginTime: String = ""
    var endtime: String = ""
    var repeatFlag: String = ""
    var showRefundEntry: Boolean = false
    var isAdditiveGroup: String = ""
    var xdyRemainingCount: String = ""
    var xdyActivationButtonState: String = ""
    var activationCode: String = ""
    var trilateralActivationCode: String = ""
    var trilateralActivationCodeStatus: String = ""
    // status "3": the code's notice shown instead of opening its goods
    var trilateralActivationCodeToast: String = ""
    // a course with a betting agreement opens the agreement page first; xdyBindCourseKey: the class course it joins
    var enableJumpBettingAgreement: Boolean = false
    var xdyBindCourseKey: String = ""
    // the goods a third-party activation code opened: the main one and the one given with it
    var mainProductName: String = ""
    var giveProductName: String = ""
    var noticeContent: String = ""

    // 日历同步
    var calendarSyncStatus: String = ""
    var calendarHasUpdate: Boolean = false
    var eventIds: String = ""
    var events: List<CalendarBatchItem>? = null

    // 课程卡片：封面、科目标签、老师（名字与头像以逗号分隔，按位置对应）、是否失效（"1" 已失效）、课程形式
    var img: String = ""
    var netSubjectName: String = ""
    var teacher: String = ""
    var teacherImg: String = ""
    var iseffect: String = ""
    var form: String = ""
}
