/*
 * One warm-up match: its name plus the list of resources under it.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 热身赛目列表
 */
class WarmUpMatch {
    var resourceList: List<WarmUpMatchResource> = arrayListOf()

    //比赛名称
    var name: String = ""
}
