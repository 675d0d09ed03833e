/*
 * Holds a course video's ownership, price, discount price, charge type and end time, all as
 * strings that start empty.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 课程视频数据
 */
class VideoData {
    var isOwn: String = ""
    var teacher: String = ""
    var form: String = ""
    var price: String = ""
    var chargeType: String = ""
    var courseKey: String = ""
    var endTime: String = ""
    var disprice: String = ""
    var title: String = ""
    var privateName: String = ""
}
