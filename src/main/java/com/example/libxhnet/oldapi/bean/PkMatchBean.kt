package com.example.libxhnet.oldapi.bean

/**
 * 单词 PK 的匹配：state 为 "1" 时匹配成功，id 为这场 PK；field1/field2 为己方昵称与头像，field5/field6 为对手的。
 */
class PkMatchBean {
    var id: String = ""
    var state: String = ""
    var field1: String = ""
    var field2: String = ""
    var field3: String = "" //己方星数
    var field4: String = "" //己方斗胜率
    var field5: String = ""
    var field6: String = ""
    var field7: String = "" //对手星数
    var field8: String = "" //对手斗胜率
}
