/*
 * Holds one task record as read-only fields; every field defaults to an empty string or zero, so
 * it can be built with no arguments.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

data class KkbTaskBean(
    val priKey: String = "",
    val name: String = "",
    val sort: Int = 0,
    val completed: Int = 0,
    val learnedCardinalNumbers: String = "",
    val questionStem: String = "",
    val liveBeginDate: String = "",
    val pictureNum: Int = 0,
    val correctNum: Int = 0,
    val sectionProperties:Int = 0
) : Serializable
