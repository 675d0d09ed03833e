package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 听力3个模式的 情况
 * @param segment String
 * @param paperKey String
 * @param questionKey String
 * @param questionType String
 * @param source String
 * @param userPractiseKey String
 * @param segmentState String:状态
 * @param lastPracticeDate String:最后练习时间

 */
data class ListeningSegment(
    val segment: String = "",
    val paperKey: String = "",
    val submitKey: String = "",
    val refinementKey: String = "",

    val questionKey: String = "",
    val questionType: String = "",
    val source: String = "",


    val userPractiseKey: String = "",
    val segmentState: String = "",
    val lastPracticeDate: String = "",

    val totalCount: Int = 0

) : Serializable
