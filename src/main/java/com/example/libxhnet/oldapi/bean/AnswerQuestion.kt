/*
 * Holds one question's answer state as a plain mutable bean, with a default for every property, so
 * the empty constructor yields a usable object: lists empty, strings blank except evalMode "0" and
 * itemType and nodeName "NODE", numbers 0 and flags false.
 */
package com.example.libxhnet.oldapi.bean

class AnswerQuestion {
    /**
     * 答案的相关内容的实体类
     */
    constructor()//默认的构造函数

    /**
     * Each instance creates its own list, so adding answers to one object never changes another's.
     */
    var answers: ArrayList<AnswerItem> = ArrayList()

    /**
     * 本题的顺序号
     */
    var sort: String = ""

    /**
     * 类型
     */
    var type: String = ""

    /**
     * 是否有标记
     */
    var isMark: String = ""

    var imgs: ArrayList<String> = ArrayList()

    /**
     * 评测模式，默认 "0"
     */
    var evalMode: String = "0"


    /**
     * 答案类型
     */
    var answerType: String = ""

    /**
     * 标记勾中
     */
    @Deprecated("")
    var labelFlag: Boolean = false

    /**
     * 用于定位父题的位置
     */
    var mPosition: Int = 0

    /**
     * 用于定位答案的位置
     */
    var qPosition: Int = 0

    /**
     * 是否完成
     */
    var haveDone: Boolean = false

    var index: Int = 0

    var answerText: String = ""

    var itemType: String = "NODE"

    var nodeName: String = "NODE"

    var questionKey: String = ""
    /**
     * 题目作答模式（主观题的批改方式）
     */
    var questionModel: String = ""

    var parentType: String = ""

    var parentKey: String = ""

    var time: String = ""//耗时


}
