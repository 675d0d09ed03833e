/*
 * Middle tier of the map: a catalog entry linked upward by parentKey, with a completion flag and
 * child entries.
 */
package com.example.libxhnet.oldapi.bean

class PreparationMapLevel {
    var id: String = ""
    var parentKey: String = ""
    var catalogKey: String = ""
    var catalogName: String = ""
    var completed: Boolean = false
    var children: List<PreparationMapChildLevel> = emptyList()
}
