package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 *  功能描述：单词挑战列表请求参数
 */
data class ChallengeWordListRequest(
    val catalogKey: String,
    val isLinkQuestion: String,
    val supportingKey: String,
    val type: String,
    val page: Int,
    val step: Int,
    val answerMode: String = "1"
) : Serializable
