package com.example.libxhnet.oldapi.bean

/**
 * 单词 PK 一题的结果（用户与对手的学段、得分等）
 */
class PkIntegrateBean {
    var field5: String = "" //是否答对，"1" 为对
    var field7: String = ""
    var field8: String = ""
    var field9: String = ""
    var field10: String = ""
    var field11: String = ""
    var field12: String = ""
    var field13: String = ""
}
