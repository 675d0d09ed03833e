/*
 * One paper in a chapter list, with its year kept as a string.
 */
package com.example.libxhnet.oldapi.bean

class ExercisesListPaper {
    var paperKey: String = ""
    var practiceState: String = ""
    var year: String = ""
    var paperName: String = ""
    var userPracticeKey: String = ""
}
