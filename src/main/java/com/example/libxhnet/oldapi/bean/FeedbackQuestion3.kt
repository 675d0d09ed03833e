/*
 * Serializable entry with id, record key, name, code, content and three extra strings, all empty
 * by default.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class FeedbackQuestion3 : Serializable {
    var id = ""

    //条目key
    var recordKey = ""

    var name = ""

    var code = ""

    var content = ""

    var field1 = ""

    var field2 = ""

    var field3 = ""
}
