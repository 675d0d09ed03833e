package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 网课详情。form "1" 为直播课；chargetype "0" 免费
 */
class LessonDetail : Serializable {
    var netcoursekey: String? = null
    var title: String? = null
    var form: String? = null
    var endTime: String? = null
    var price: String? = null
    var disprice: String? = null
    var privateName: String? = null
    var teacher: String? = null
    var chargetype: String? = null
    var netCaperType: String? = null
}
