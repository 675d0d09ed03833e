package com.example.libxhnet.oldapi.bean

/**
 *  电子书练习信息
 *
 */
class EBookExerciseWord {
    /**
     * 最后回答的问题key
     */
    var lastQuestionKey: String = ""
    /**
     * 题集合
     */
    var qestionList: ArrayList<QuestionInfo> = ArrayList()
}
