package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 试题的一个选项：order 为选项序号（与答案比较），content 为内容；
 * isAnswer 为作答状态（"0" 未选，"2" 已选等），userAnswerContent / answerContent 为用户填写与答案内容。
 */
class QuestionInfoItem : Serializable {
    var order: String = ""
    var content: String = ""
    var type: String = ""
    var isAnswer: String = ""
    var userAnswerContent: String = ""
    var answerContent: String = ""
}
