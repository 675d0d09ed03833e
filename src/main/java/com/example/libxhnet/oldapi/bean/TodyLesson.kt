/*
 * Serializable bean for one lesson in today's list; seven fields are required by the constructor,
 * and the rest default to empty strings.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 当天课程数据列表
 */
class TodyLesson(
    var name: String,
    var liveTime: String,
    var teacher: String, var liveState: String,
    var id: String, var liveKey: String, var parentKey: String,
) : Serializable {
    var chargeType: String = ""

    //课程key
    var netCourseKey: String = ""

    //课程类型（系统内免费／系统内付费／外部链接／内外免费）
    var netChargeType: String = ""

    //老师头像
    var teacherImg: String = ""
}
