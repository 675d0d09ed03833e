/*
 * Serializable result of a submission, where every field is text defaulting to empty, so counts
 * and rates must be parsed by callers.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class ThroughSubmit : Serializable {
    var finishLevelNum: String = ""
    var totalLevelNum: String = ""
    var rightRate: String = ""
    var totalNum: String = ""
    var rightNum: String = ""
    var nextCatalogKey: String = ""
    var nextCatalogName: String = ""
    var beatRate: String = ""//击败
    var throughState: String = ""
    var reportKey: String = ""
}
