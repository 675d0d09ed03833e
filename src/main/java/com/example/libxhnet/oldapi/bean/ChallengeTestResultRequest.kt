package com.example.libxhnet.oldapi.bean

import java.io.Serializable

// 测试列表提交参数模型
data class ChallengeTestResultRequest(
    val recordKey: String,
    val wordTaskKey: String,
    val pageNumber: Int,
    val pageSize: Int,
    val entryType: String
) : Serializable
