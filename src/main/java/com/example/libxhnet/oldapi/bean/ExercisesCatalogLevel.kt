/*
 * One catalog level; its lock and practice state are kept as strings, not booleans.
 */
package com.example.libxhnet.oldapi.bean

class ExercisesCatalogLevel {
    var isLock: String = ""
    var paperKey: String = ""
    var practiceState: String = ""
    var userPracticeKey: String = ""
    var levelSort: String = ""
    var levelKey: String = ""
    var levelName: String = ""
    var secondLevelName: String = ""
}
