/*
 * Mutable holder of page and content strings, plus a flag that starts false.
 */
package com.example.libxhnet.oldapi.bean

class TabContent {
    var isenable = false
    var currentPracticeKey: String= ""
    var page: String= ""
    var practiceAnswerContent: String= ""
    var practiceContent: String= ""
    var content: String= ""
    var content2: String = ""
}
