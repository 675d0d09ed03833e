package com.example.libxhnet.oldapi.bean

/**
 *  获取学生当天作业
 *
 */
class DayWork {
    /**
     * 学生姓名
     */
    var name: String = ""
    /**
     * 已完成个数
     */
    var finishNum : String  = ""
    /**
     * 学生当前作业
     */
    var dayList: ArrayList<DayWorkItem> = ArrayList()
    /**
     * 广告类型
     */
    var adTargetType : String  = ""

    /**
     * 广告key
     */
    var adTargetKey : String  = ""

    /**
     * 广告图片
     */
    var adTargetImg : String  = ""

    /**
     * 广告链接类型
     */
    var adInfType : String  = ""

    /**
     * 广告链接
     */
    var adInfLink : String  = ""

    /**
     *  广告
     */
    var pushList : ArrayList<PushItem> = ArrayList()

}
