/*
 * Groups three required string keys read-only; each must be given at construction.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

data class KkbTaskDetailRequest2(
    val courseKey: String,
    val stageKey: String,
    val achievementKey: String
) : Serializable
