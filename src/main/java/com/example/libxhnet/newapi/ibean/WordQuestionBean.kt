/*
 * Serializable question record holding its text, an option hint and an audio URL.
 */
package com.example.libxhnet.newapi.ibean

import java.io.Serializable

class WordQuestionBean : Serializable {
    /*题目内容*/
    var content = ""
    var optionPrompt = "" /*选项提示*/
    var palyUrl = ""
    /*题目音频*/
}
