/*
 * Wraps a list of catalogue level entries, whose completed and total counts default to zero.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

data class CatalogueLevelsResponse(
    val list: List<CatalogueLevelBean>
) : Serializable
