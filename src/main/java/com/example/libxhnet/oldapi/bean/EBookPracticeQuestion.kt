/*
 * Holds one question's key and answer; isRight starts as "0".
 */
package com.example.libxhnet.oldapi.bean

class EBookPracticeQuestion {
    var appQuestionKey: String = ""
    var questionAnswer: String = ""

    var isRight: String = "0"
}
