/*
 * Immutable, Serializable data class for one listening task; every field has a default, so absent
 * values become empty strings, zero or null.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

data class ListeningTaskDetailResponse(
    val listeningPaperKey: String = "",
    val title: String = "",
    val subtitle: String = "",
    val listeningMode: Int = 0,
    val type: Int = 0, // 0=录音题, 1=回放听课
    val netCourseCatalogVideoKey: String = "",
    val netCourseKey: String = "",
    val segments: ListeningSegments? = null,
    val currentSegment: String = "" // A / B / C
) : Serializable
