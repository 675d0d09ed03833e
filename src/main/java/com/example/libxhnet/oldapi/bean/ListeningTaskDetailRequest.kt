package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 听力任务详情的请求参数
 */
data class ListeningTaskDetailRequest(
    val listeningPaperKey: String= "",
     val netCourseKey: String= "",
      val recordKey: String= "",

    ) : Serializable
