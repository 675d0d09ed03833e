/*
 * Thirteen text fields, all empty by default; field1 to field12 carry no meaning in this class, so
 * each one's meaning rests with the code that reads it.
 */
package com.example.libxhnet.oldapi.bean

/**
 * PK 结果分享的内容：图片与 field1~field12 各项文字。
 */
class PkShareInfoBean {
    var img: String = ""
    var field1: String = ""
    var field2: String = ""
    var field3: String = ""
    var field4: String = ""
    var field5: String = ""
    var field6: String = ""
    var field7: String = ""
    var field8: String = ""
    var field9: String = ""
    var field10: String = ""
    var field11: String = ""
    var field12: String = ""
}
