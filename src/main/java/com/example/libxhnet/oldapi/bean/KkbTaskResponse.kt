/*
 * Wraps a read-only list of KkbTaskBean records, which are themselves Serializable.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

data class KkbTaskResponse(
    val list:List<KkbTaskBean>
) : Serializable
