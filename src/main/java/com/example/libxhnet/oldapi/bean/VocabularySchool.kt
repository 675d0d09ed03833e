package com.example.libxhnet.oldapi.bean

/**
 * 词汇认证
 */
class VocabularySchool {
    //词库key
    var vocabularySchoolKey: String = ""

    //词库名称
    var schoolName: String = ""

    //认证url
    var webUrl: String = ""
}
