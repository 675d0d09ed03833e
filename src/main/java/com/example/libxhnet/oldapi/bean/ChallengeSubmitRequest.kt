package com.example.libxhnet.oldapi.bean

import java.io.Serializable

// 测试结果提交参数模型
data class ChallengeSubmitRequest(
    val supportingKey: String,
    val classifyKey: String,
    val catalogKey: String,
    val sectionKey: String,
    val gradeKey: String,
    val totalNum: String,
    val rightNum: String,
    val wrongWordList: List<String>,
    val isLastWord: String,
    val lastWordKey: String,
    val queryPage: String,
    val submitType: String,
    val answerMode: String = "1"
) : Serializable
