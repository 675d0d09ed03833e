/*
 * Holds one mutable line of e-book data; every field starts empty or zero until assigned.
 */
package com.example.libxhnet.oldapi.bean

public class EBookLineData {
    var name: String = ""
    var value: Float = 0.0f
    var totalCount: String = ""
    var key: String = ""
    var lastTime: String = ""
    var lastSource: String = ""
    var userPracticeKey: String = ""
    var matpKey: String = ""
}
