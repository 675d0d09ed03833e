/*
 * Carries three immutable identifiers for a task-detail submission as a Serializable data class,
 * so it gets value equality and copy.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

data class KkbSubmitTaskDetailRequest(
    val recordId: String,
    val taskType: String,
    val courseKey: String
) : Serializable
