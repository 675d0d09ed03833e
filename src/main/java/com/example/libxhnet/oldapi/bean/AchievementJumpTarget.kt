/*
 * Holds the stage and level keys of a group's jump target.
 */
package com.example.libxhnet.oldapi.bean

class AchievementJumpTarget {

    /**
     * stage_key : 9
     * level_key : 11
     */
    var stageKey = ""

    var levelKey = ""
}
