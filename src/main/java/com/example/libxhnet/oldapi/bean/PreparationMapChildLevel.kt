/*
 * Innermost tier of the map: a catalog entry whose children list holds untyped elements.
 */
package com.example.libxhnet.oldapi.bean

class PreparationMapChildLevel {
    var catalogKey: String = ""
    var catalogName: String = ""
    var completed: Boolean = false

    var children: List<Any> = emptyList()
}
