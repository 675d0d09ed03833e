/*
 * Serializable question holder: stem and boSource may be null; the other strings default to empty
 * and item to an empty list.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 电子书练习的一道题：题型（examType）、题干、听力音频（resourceKey）、图片与解析图，以及选项。
 */
class QuestionP : Serializable {
    var questionKey: String = ""
    var examType: String = ""
    var stem: String? = null
    var boSource: String? = null
    var imgUrl: String = ""
    var explainUrl: String = ""
    var resourceKey: String = ""
    var item: List<QuestionInfoItem> = arrayListOf()
}
