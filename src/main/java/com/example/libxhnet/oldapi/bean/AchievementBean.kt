/*
 * Top-level achievement payload: the group list and the hidden achievement both stay null until
 * assigned, so readers must null-check each one.
 */
package com.example.libxhnet.oldapi.bean

class AchievementBean {
    /**
     * hiddenAchievement : {"name":"","title":"","fraction":0,"num_fraction":0,"level_badge":"","level_name":"","has_data":false}
     * groups : [{"achievement_key":"HUABA","name":"单词话霸","type":1,"id":1,"unlocked":true,"levels":[{"stage_key":"double_shooter","stage_name":"二级","level_key":"spawn","level_name":"破茧而出","completed":true}]}]
     */
    var groups: List<AchievementGroup>? = null
    var hiddenAchievement: HiddenAchievement? = null


}
