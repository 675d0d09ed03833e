/*
 * Holds four text fields for a paper, each empty until assigned.
 */
package com.example.libxhnet.oldapi.bean

class PaperBean {
    var key:String = ""
    var name:String = ""
    var userPracticeKey:String = ""
    var isFinish:String = ""
}
