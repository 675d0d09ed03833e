package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 *  功能描述：内容学习记录状态返回数据
 */
data class ContentRecordStatusResponse(
    val contentKey: String = "",// code
    val contentSource: Int = 0, // 1, 2
    val state: Int = 0,         // 3 对应 stateName
    val stateName: String = "", // 已批改
    val progress: Int = 0,      // 0
    val lastPosition: String = "", // 0
    val recordKey: String = "",    // key
    val lastCompleteTime: String = "", // 完成时间
    val correctStatus: String = "",    // 1
) : Serializable
