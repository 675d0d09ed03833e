/*
 * Serializable value holding one required netCourseKey string, with no default.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

data class BettingOrderOverviewRequest(
    val netCourseKey: String
) : Serializable
