/*
 * One recursive type serves every level: children go in list, which starts empty, and data holds
 * one nested object or null.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 首页模块的标题与简介
 */
class ModuleCatalogDataObj {
    var name: String = ""
    var topic: String? = null //简介，为空时不显示
    var answer: String? = null

    // 智能规划：图书 -> 模块 -> 目录 三级结构，每级都是本类
    var key: String = ""
    var priKey: String = ""
    var img: String = ""
    var type: String = ""
    var list: List<ModuleCatalogDataObj> = emptyList()
    var data: ModuleCatalogDataObj? = null
}
