/*
 * Serializable feedback option; enable starts false and the strings start empty.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class FeedbackQuestion : Serializable {
    var enable: Boolean = false
    var code: String = ""
    var name: String = ""
    var id: String = ""
}
