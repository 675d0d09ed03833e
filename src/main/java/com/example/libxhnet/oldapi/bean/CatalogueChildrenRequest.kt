package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * Children of a catalog node.
 */
data class CatalogueChildrenRequest(
    val courseKey: String,
    val catalogKey: String
) : Serializable
