/*
 * Every property starts null and is filled by the caller before reporting; is_live is the one
 * Boolean, and every other field is a string, prices and validity included.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 神策埋点的课程/小节属性。字段名即上报的属性名（Gson 序列化，null 字段不上报）。
 */
class SensorsData : Serializable {
    var course_id: String? = null //课程ID
    var course_name: String? = null //课程名称
    var is_live: Boolean? = null //是否直播课
    var course_validity: String? = null //课程有效期
    var original_price: String? = null //课程原价
    var current_price: String? = null //课程现价
    var internal_name_online_course: String? = null //课程内部名称
    var teacher_name: String? = null //课程老师
    var charge_type: String? = null //免费/付费
    var period_id: String? = null //小节ID
    var period_name: String? = null //小节名称
    var period_type: String? = null //直播小节/回放小节
    var live_platform_id: String? = null
    var video_service_provider: String? = null //欢拓/cc
    var liveManageKey: String? = null
    var is_appointment: String? = null //是否预约进入

    /**
     * Plain assignment from a non-null Boolean, so calling it can never put is_live back to null.
     */
    fun set_live(live: Boolean) {
        is_live = live
    }
}
