/*
 * Serializable lesson record extending DownloadBean with URLs, content, flags and generic text
 * fields.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class LessonRes :DownloadBean(), Serializable {
    /**
     * Only these four fields start as null; every other field starts as an empty string.
     */
    var count: String? = null
    var link: String? = null
    var score: String? = null
    var playUrl: String? = null
    var lrcurl3 = ""
    var content = ""
    var isCollection = ""
    var downloadFlag = ""
    var field1 = ""
    var field2 = ""
    var field3= ""
    var field4 = ""
    var field5 = ""


    var userPracticeKey =""
}
