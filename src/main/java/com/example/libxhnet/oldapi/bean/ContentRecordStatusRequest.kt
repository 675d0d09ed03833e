package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 *  功能描述：内容学习记录状态请求参数
 */
data class ContentRecordStatusRequest(
    val netCourseCatalogVideoKey: String = "",  // 目录 id
    val contentKey: String = "",                // code
    val contentSource: Int = 1                  // 1, 2
) : Serializable
