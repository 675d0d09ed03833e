package com.example.libxhnet.oldapi.bean

class AchievementLevel {

    /**
     * stage_key : cloudy
     * stage_name : 阴天
     * level_key : green
     * level_name : 绿色
     * completed : false
     */
    var stageKey = ""
    var stageName = ""
    var levelKey = ""
    var levelName = ""
    var completed = false
}
