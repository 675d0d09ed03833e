/*
 * Serializable wrapper that carries a whole list of StageBean entries as one object.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

data class StageListResponse(
    val list: List<StageBean>
):Serializable
