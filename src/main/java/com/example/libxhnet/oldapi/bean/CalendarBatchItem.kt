/*
 * Serializable record for one calendar event of a course session.
 */
package com.example.libxhnet.oldapi.bean

class CalendarBatchItem : java.io.Serializable {
    var courseKey: String = ""
    var sessionId: String = ""
    var title: String = ""
    var notes: String = ""      // 备注
    var location: String = ""   // 教室/地点（可为空）
    /**
     * Start and end stay as unparsed text here.
     */
    var startTime: String = ""
    var endTime: String = ""
    /**
     * Starts at 15 unless it is set.
     */
    var reminderMinutes: Int = 15 // 提前提醒分钟数
    var eventId: String = ""
}
