/*
 * Wraps a list of catalogue resource beans in one Serializable value.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

data class CatalogueByTypeResponse(
    val list: List<CatalogueResourceBean>
) : Serializable
