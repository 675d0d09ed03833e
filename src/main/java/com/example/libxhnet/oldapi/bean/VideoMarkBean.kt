/*
 * Mark with key, time and type strings; attachViewId starts at -1 until set.
 */
package com.example.libxhnet.oldapi.bean

class VideoMarkBean {
    var markKey: String= ""
    var time: String  = ""
    var type: String  = ""
    var attachViewId = -1
}
