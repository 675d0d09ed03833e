package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * Catalog by type.
 */
data class CatalogueByTypeRequest(
    val courseKey: String,
    val stageKey: String,
    val taskType: String
) : Serializable
