/*
 * Pairs two required strings in a read-only, Java-serializable data class.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

data class KkbTaskRequest(
    val catalogKey: String,
    val type: String
) : Serializable
