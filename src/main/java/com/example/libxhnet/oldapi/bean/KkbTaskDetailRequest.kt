/*
 * Carries three required strings in a read-only, Java-serializable data class.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

data class KkbTaskDetailRequest(
    val entryType: String,
    val taskKey: String,
    val type: String
) : Serializable
