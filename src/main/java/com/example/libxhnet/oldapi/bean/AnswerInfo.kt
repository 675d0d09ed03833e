package com.example.libxhnet.oldapi.bean

//返回的   答题信息
class AnswerInfo {
    var userPractiseKey: String = ""//用户做题ID     继续做题需要携带
    var state: String = ""//状态
    /**
     * The duration arrives as text in seconds, so parse it before doing arithmetic.
     */
    var time: String = ""//答题时长  秒
    var paperKey: String = ""//试卷Key
}
