/*
 * Plain mutable holder of exam fields, all strings that start empty; being Serializable, an
 * instance can be written and read back through Java object serialization.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class Exam : Serializable {
    var key: String = ""
    var evalKey: String = ""
    var name: String = ""
    var paperKey: String = ""
    var userPracticeKey: String = ""
    var state: String = ""
    var resourceKey: String = ""
    var peopleNum: String = ""
    var wPracticeState: String = ""
    var wUserPracticeKey: String = ""
    var lPracticeState: String = ""
    var lUserPracticeKey: String = ""
    var wLastPracticeDate: String = ""
    var lLastPracticeDate: String = ""
    var lastPracticeDate: String = ""
}
