package com.example.libxhnet.oldapi.bean

/**
 * @param qName 问题名
 * @param qList 题目列表
 */
class Answer(var qName: String, var qList: List<AnswerQuestion>) {
    /**
     * Not a constructor argument, so it stays null until assigned.
     */
    var qKey: String? = null
}
