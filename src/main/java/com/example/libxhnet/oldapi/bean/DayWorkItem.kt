package com.example.libxhnet.oldapi.bean

/**
 *  作业详细信息
 *
 */
class DayWorkItem {

    /**
     * 课程key
     */
    var videoKey  : String  = ""
    /**
     * 作业类型：1微课作业 2试题作业 3直播课程
     */
    var type: String = "" /*1、2 课后作业 3直播课程*/
    /**
     * 课程名称
     */
    var name : String = ""
    /**
     * 作业状态：0未完成 1完成
     */
    var state: String = "" /*0：未完成  1：完成*/
    /**
     * 练习数如0/1
     */
    var practiceCount: String = "" /*练习数如0/1*/
    /**
     * 直播老师
     */
    var teacher: String = ""
    /**
     * 直播开始时间
     */
    var liveStart: String = "" /*直播开始时间*/

    /**
     * 白金/黑金课程
     */
    var chargeType : String  = ""
}
