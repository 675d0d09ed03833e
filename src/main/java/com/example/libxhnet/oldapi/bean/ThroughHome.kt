/*
 * Pairs level counts with a catalog list that starts empty rather than null.
 */
package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

class ThroughHome {
    var finishLevelNum: String = ""
    var totalLevelNum: String = ""
    var catalogKey: String = ""
    var catalogList: List<ThroughCatalog> = ArrayList()
}
