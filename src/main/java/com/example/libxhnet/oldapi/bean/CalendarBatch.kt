/*
 * Serializable group of one course's calendar events, keyed by course.
 */
package com.example.libxhnet.oldapi.bean

class CalendarBatch : java.io.Serializable {
    var courseKey: String = ""
    var courseName: String = ""  // 课程名
    /**
     * Null until assigned, so readers must check for it.
     */
    var events: List<CalendarBatchItem>? = null
}
