/*
 * Plain award bean with every field a String defaulting to empty, so an unfilled address shows up
 * as an empty field7 rather than null.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 我的奖品：名称、说明、图片；field1 时间，field2 抽奖说明，field3~field6 收货地址，field7 为空时尚未填写地址，field9 为 "1" 时已领取。
 */
class PkMyAwardListBean {
    var name: String = ""
    var content: String = ""
    var img: String = ""
    var field1: String = ""
    var field2: String = ""
    var field3: String = ""
    var field4: String = ""
    var field5: String = ""
    var field6: String = ""
    var field7: String = ""
    var field8: String = "" // 提交收货地址时作为 pkId
    var field9: String = ""
}
