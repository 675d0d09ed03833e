/*
 * Immutable serializable record of one stage's catalog key, name and sort value.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

data class StageBean(
    val catalogKey: String,
    val catalogName: String,
    val sort: String
):Serializable
