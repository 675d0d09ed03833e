/*
 * Holds one note's image, key and drawing style values, all kept as strings.
 */
package com.example.libxhnet.oldapi.bean

/***
 * 我的笔记
 */
class VideoNoteBean {
    var img: String = ""
    var fontSize: String = ""
    var color: String = ""
    var key: String = ""
    var lineWidth: String = ""
}
