/*
 * Every field is text and starts empty, including field3, so a reader must parse it before using
 * it as a number.
 */
package com.example.libxhnet.oldapi.bean

/**
 * PK 中我的信息：昵称、头像、得分、场次、段位图与段位封面，field2/field3 为其余数据（field3 为数字）。
 */
class PkUserInfoBean {
    var name: String = ""
    var img: String = ""
    var score: String = ""
    var count: String = ""
    var field2: String = ""
    var field3: String = ""
    var gradeImg: String = ""
    var gradeUserCover: String = ""
}
