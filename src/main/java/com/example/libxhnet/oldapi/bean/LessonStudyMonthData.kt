/*
 * Serializable bean of four strings, each starting empty rather than null.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class LessonStudyMonthData : Serializable {
    var courseKey = ""
    var userKey = ""
    var name = ""
    var ym = ""
}
