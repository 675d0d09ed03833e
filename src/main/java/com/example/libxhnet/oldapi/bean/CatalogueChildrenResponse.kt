/*
 * Wraps a list of child catalogue nodes, each carrying its own subcatalogue and resource lists.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

data class CatalogueChildrenResponse(
    val list: List<CatalogueChildrenBean>
) : Serializable
