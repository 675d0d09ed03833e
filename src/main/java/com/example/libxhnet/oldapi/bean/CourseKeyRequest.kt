package com.example.libxhnet.oldapi.bean

/**
 * Immutable, Serializable data holder wrapping a single course key string.
 */
data class CourseKeyRequest(val courseKey: String): java.io.Serializable
