/*
 * Describes one achievement group: its key, name and id, a layout type, its lock state, badge URLs
 * for the achieved and locked states, an optional jump target, and its stage levels.
 */
package com.example.libxhnet.oldapi.bean

class AchievementGroup {

    /**
     * achievement_key : daily_test
     * name : 每日一测
     * type : 1
     * id : 1
     * unlocked : true
     * levels : [{"stage_key":"first_use","stage_name":"初次体验","level_key":"uncompleted","level_name":"完成一次每日一测","completed":true},{"stage_key":"seven_times","stage_name":"一周前进","level_key":"uncompleted","level_name":"完成7次每日一测","completed":false},{"stage_key":"four_weeks_colleague","stage_name":"四周同行","level_key":"uncompleted","level_name":"坚持4周完成每日一测","completed":false},{"stage_key":"four_hundred_eighty_times","stage_name":"四八千里","level_key":"uncompleted","level_name":"累计完成480次每日一测","completed":false}]
     * jump_target : null
     * unlocked_condition_type : or
     * has_purchased : false
     * user_used : false
     */
    var achievementKey: String = ""
    var name: String = ""
    /**
     * Defaults to 3, which equals TYPE_THREE_COLUMNS, while the sample above carries type 1, which
     * is TYPE_ONE_COLUMNS.
     */
    var type: Int = 3

    var id: Int = 0

    var badgeUrlAchieved = ""

    var badgeUrlLocked = ""

    var unlocked = false

    /**
     * Stays null unless assigned, and the sample above shows jump_target as null.
     */
    var jumpTarget: AchievementJumpTarget? = null

    /**
     * Defaults to an empty list, so it can be iterated without a null check.
     */
    var levels: List<AchievementLevel> = emptyList()


    companion object {
        const val TYPE_ONE_COLUMNS = 1
        const val TYPE_TWO_COLUMNS = 2
        const val TYPE_THREE_COLUMNS = 3
    }

}
