/*
 * Mutable holder that ties an action and key to either selected answers or a mark flag, depending
 * on which constructor is used.
 */
package com.example.libxhnet

import com.example.libxhnet.oldapi.bean.AnswerItem

class EventMsg5 {
    var action = ""
    var key = ""//问题唯一标识
    var isMark = ""//是否标记完成
    var answers //选中的答案
            : List<AnswerItem>? = null

    constructor() {}
    /**
     * Sets answers only; isMark stays an empty string.
     */
    constructor(action: String, key: String, answers: List<AnswerItem>) {
        this.action = action
        this.key = key
        this.answers = answers
    }

    /**
     * Sets isMark only; answers stays null.
     */
    constructor(action: String, key: String, isMark: String) {
        this.action = action
        this.key = key
        this.isMark = isMark
    }
}
