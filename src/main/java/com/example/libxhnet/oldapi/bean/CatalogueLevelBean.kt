package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/** 目录层级 */
data class CatalogueLevelBean(
    val catalogKey: String,
    val catalogName: String,
    val sort: String,
    val completedCount: Int = 0,
    val totalCount: Int = 0
) : Serializable
