/*
 * One answer-card entry for a question. For a group question, it is a holder whose questionlist
 * nests child AnswerSheet entries, so a whole card forms a tree that serializes together with its
 * children.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 答题卡
 */
class AnswerSheet : Serializable {
    var index: Int = 0
    var questionType: String? = null//题目类型：1代表单选题、0代表客观 、2主观题、3单体题、分组题2代表多选题
    var score: String? = null
    var userAnswer: String? = null//已选答案
    var questionlist = ArrayList<AnswerSheet>()//题目类型为分组题时使用
    var groupName: String = ""
    var isRight: String = ""//1正确 0错误
    var questionSort: String = ""// 题目序号
    //用户做题时使用的类型
    var isSubtitle: String = ""//是否标题类型-0非标题 1标题
    var questionKey: String = ""//题目key
    var correctState: String = ""//题目批阅状态      未批阅、已批阅、正确、错误

    constructor()
    constructor(questionlist: List<AnswerSheet>, groupName: String, isRight: String, questionSort: String) {
        // The cast requires an ArrayList, and any other List type throws ClassCastException. The
        // caller's list is kept as given rather than copied, so later changes to it show here.
        this.questionlist = questionlist as ArrayList<AnswerSheet>
        this.groupName = groupName
        this.isRight = isRight
        this.questionSort = questionSort
    }
}
