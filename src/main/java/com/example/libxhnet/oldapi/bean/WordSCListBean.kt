package com.example.libxhnet.oldapi.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Same fields as WordListBean minus isSubmit, page, questionInfo, wrongWordKey and isTrueFlag.
 */
class WordSCListBean : Serializable {
    //单词
    var word: String = ""

    //释义
    var paraphrase: String = ""

    //音标
    var symbol: String = ""

    //单词key
    var wordKey: String = ""

    //音标读音
    var sound: String = ""

    //分类key
    var classifyKey: String = ""

    //题库类key
    var catalogKey: String = ""

    //近义词
    var parasynonyms: String = ""

    //新单词key
    var newWordKey: String = ""

    //阶段key
    var sectionKey: String = ""

    //年级key
    var gradeKey: String = ""

    //拼图选项
    var itemList: List<WordItemBean> = ArrayList()

    //选择答案
    var chooseOption: String = ""
}
