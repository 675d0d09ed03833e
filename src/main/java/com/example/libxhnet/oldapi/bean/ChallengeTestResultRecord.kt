package com.example.libxhnet.oldapi.bean

import java.io.Serializable

// 测试记录模型
data class ChallengeTestResultRecord(
    var wordKey: String = "",
    var word: String = "",
    var isCorrect: Int = 0,
    var correctAnswer: String = ""
) : Serializable
