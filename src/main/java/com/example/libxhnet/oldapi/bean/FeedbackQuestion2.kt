/*
 * Serializable selectable entry: a selection flag, false by default, plus identifying strings and
 * a word-library key and name.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class FeedbackQuestion2 : Serializable {
    var enable = false //是否选中
    var id = ""
    var key = ""
    var name = ""
    var code = ""
    var wordClassifyKey = "" //词库key

    var wordClassifyName = ""
}
