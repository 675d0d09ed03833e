/*
 * Holds a submitted challenge test's outcome: level progress, counts, rates, next catalog and
 * report key, all as Strings defaulting to empty.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

data class ChallengeTestSubmitResponse(
    var finishLevelNum: String  = "",
    var totalLevelNum: String  = "",
    var rightRate: String  = "",
    var totalNum: String  = "",
    var rightNum: String  = "",
    var nextCatalogKey: String  = "",
    var nextCatalogName: String  = "",
    var beatRate: String  = "",
    var throughState: String  = "",
    var reportKey: String  = ""
) : Serializable{


}
