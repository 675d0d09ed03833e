/*
 * One achievement: key, name, badge images for the achieved and locked states, an unlock flag and
 * a numeric type.
 */
package com.example.libxhnet.oldapi.bean

class PreparationMapAchievement {
    var achievementKey: String = ""
    var name: String = ""
    var badgeUrlAchieved: String = ""
    var badgeUrlLocked: String = ""
    var unlocked: Boolean = false
    var type: Int = 0
}
