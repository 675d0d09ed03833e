package com.example.libxhnet.oldapi.bean

/**
 * 首页模块的标题与简介
 */
class ModuleCatalogDataObj {
    var name: String = ""
    var topic: String? = null //简介，为空时不显示
}
