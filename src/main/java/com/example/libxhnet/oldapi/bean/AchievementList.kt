/*
 * Holds a title and count and score bands, stored as strings that default to empty.
 */
package com.example.libxhnet.oldapi.bean

class AchievementList {
    /**
     * title : 单词大户
     * countBate : 10000
     * scoreBate : 1000-1999
     */
    var title: String = ""
    var countBate: String = ""
    var scoreBate: String = ""
}
