package com.example.libxhnet.oldapi.bean

/**
 * 单词 PK 一题的结果（用户与对手的学段、得分等）
 */
class PkIntegrateBean {
    var state: String = "" //"1" 成功，其余为失败，见 msg
    var msg: String = ""
    var field1: String = "" //己方得分
    var field2: String = "" //对手得分
    var field3: String = "" //己方作答状态，"2" 为已答
    var field4: String = "" //对手作答状态，"2" 为已答
    var field6: String = "" //正确选项
    var field5: String = "" //是否答对，"1" 为对
    var field7: String = ""
    var field8: String = ""
    var field9: String = ""
    var field10: String = ""
    var field11: String = ""
    var field12: String = ""
    var field13: String = ""
}
