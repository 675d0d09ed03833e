package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/** 获取目录列表 */
data class CatalogueLevelsRequest(
    val courseKey: String,
    val stageKey: String,
    val type: String
) : Serializable
