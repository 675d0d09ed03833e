/*
 * Holds one exercise question with its options, images and the user's answer. It implements
 * Serializable, and every property except questionInfo starts with a non-null default.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable
import java.util.ArrayList

class ExerciseModel(
    /**
     * 试题类型
     */
    var itemType: String = "",
    // 试题分组名称
    var nodeName: String = ""
) : Serializable {

    /**
     * Starts at 0; nothing in this class ever changes it.
     */
    var index = 0
    var questionKey: String = ""

    /**
     * 问题内容相关
     * */
    var questionInfo: QuestionInfo? = null

    //题目序号
    var sort: String = ""

    /**
     * 题目类型
     * */
    var type: String = ""

    /**
     * 选项
     * */
    var answers: ArrayList<AnswerItem> = arrayListOf()

    //试题相关的图片列表
    var imgs: ArrayList<String> = arrayListOf()

    var state: String = ""

    // 听说是否评分
    var evalMode = "0"
    //听说问答的文件
    var imgPaths: ArrayList<String> = arrayListOf()

    var userAnswer: String = ""

    /**
     * 题类型
     * */
    var isSubtitle: String = ""

    var parentType: String = ""
}
