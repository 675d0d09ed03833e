/*
 * Serializable course list item whose fields all default to empty text, apart from index and
 * resourceList, so a freshly built instance has no null fields. Yes/no and numeric values such as
 * isown, price and buyers are held as strings rather than booleans or numbers.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 网课（课程列表项）
 */
class Lesson : Serializable {
    var key: String = ""
    var title: String = ""
    var privateName: String = "" //课程内部名称
    var dataType: String = "" //"0" 网课详情，"1" 课程
    var img: String = ""
    var sellingPoint: String = ""
    var sellingPointImg: String = ""
    var sellingPointColor: String = ""
    var isown: String = ""
    var chargeType: String = ""
    var isAppointment: String = ""
    var isAppointedNet: String = ""
    var isLimitFree: String = ""
    var isfreeListen: String = ""
    var price: String = ""
    var disprice: String = ""
    var netSubjectName: String = ""
    var teacher: String = ""
    var teacherImg: String = ""
    var liveTime: String = ""
    var period: String = ""
    var upStartTime: String = ""
    var limitBuyers: String = ""
    var buyers: String = ""
    var saleOut: String = ""
    var assembleKey: String = ""
    var assemblePrice: String = ""
    var dpKey: String = ""
    var dpPrice: String = ""
    var dpSweelPrice: String = ""
    var integralPoint: String = ""
    var integralPrice: String = ""
    var catalogKey: String = ""
    var catalogName: String = ""
    var isMore: String = ""
    var index: Int = 0
    /**
     * Holds nested items of this same class and starts as an empty list, so one entry can carry
     * child lessons.
     */
    var resourceList: ArrayList<Lesson> = ArrayList<Lesson>()
}
