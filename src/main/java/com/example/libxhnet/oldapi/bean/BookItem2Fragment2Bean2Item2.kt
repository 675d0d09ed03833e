/*
 * Leaf sub-catalog record: only haveResource is a Boolean, defaulting to false; resourceCount and
 * the other fields are strings defaulting to empty.
 */
package com.example.libxhnet.oldapi.bean

class BookItem2Fragment2Bean2Item2 {
    var haveResource = false //是否包含资源
    var catalogKey: String = ""
    var catalogName: String = ""
    var catalogType: String = ""
    var catalogLevel: String = ""
    var userCatalogKey: String = ""
    var completeState: String = ""
    var completeStateName: String = ""
    var resourceCount: String = ""
}
