/*
 * Serializable answer option for a word question; isAnswer holds a string flag, not a Boolean.
 */
package com.example.libxhnet.newapi.ibean

import java.io.Serializable

class WordQuestionChoiceBean : Serializable {
    /*选项*/
    var content = ""
    var optionItem = ""  /*选择项*/
    var isAnswer = "" /*是否为答案*/
    var optionPrompt = ""
    /*选择提示*/
    var palyUrl = ""
    /*选项音频*/
}
