/*
 * Holds current date, duration and accuracy as strings, each defaulting to empty.
 */
package com.example.libxhnet.oldapi.bean

/**
 *  电子书数据
 *
 */
class EBookData {
    var curDate: String = ""
    var curDuration: String = ""
    var curAccuracy: String = ""
}
