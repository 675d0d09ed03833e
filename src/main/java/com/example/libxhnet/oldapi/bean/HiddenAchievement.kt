/*
 * Holds one achievement's unlock flag, name, key, type and two badge URLs (achieved and locked); a
 * new instance starts locked with empty strings.
 */
package com.example.libxhnet.oldapi.bean

class HiddenAchievement {
    var unlocked = false
    var name = ""
    var badgeUrlAchieved = ""
    var badgeUrlLocked = ""
    var achievementKey = ""
    var type = ""
}
