package com.example.libxhnet.oldapi.bean

/**
 * 交卷提交的数据
 */
class AnswerSubmitPG(
    var paperkey: String,
    var answerlist: List<ExerciseModel>,
    var time: String,
    var catalogkey: String,
    var source: String,
    var isTeacherEvaluate: String = ""
)
