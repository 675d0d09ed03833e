/*
 * Root of the preparation map: stages, achievements, and a hidden achievement that is null until
 * set.
 */
package com.example.libxhnet.oldapi.bean

class PreparationMapBean {
    var stages: List<PreparationMapStage> = emptyList()
    var achievements: List<PreparationMapAchievement> = emptyList()
    var hiddenAchievement: HiddenAchievement? = null
}
