package com.example.libxhnet.oldapi.bean

import java.io.Serializable

// 测试重置参数模型
data class ChallengeTestResetRequest(
    val wordTaskKey: String,
    val entryType: String
) : Serializable
