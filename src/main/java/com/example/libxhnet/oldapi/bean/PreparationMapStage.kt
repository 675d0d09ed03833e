/*
 * Top tier of the map: a catalog stage with completion and enable flags and its ordered list of
 * levels.
 */
package com.example.libxhnet.oldapi.bean

class PreparationMapStage {
    var id: String = ""
    var catalogKey: String = ""
    var catalogName: String = ""
    var completed: Boolean = false
    var enable: Boolean = false
    var levels: List<PreparationMapLevel> = emptyList()
}
