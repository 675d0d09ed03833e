/*
 * Leaf of the ModuleData tree; selected starts false until chosen.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 模块下的一个目录。
 */
class ModuleCatalog {
    var catalogName: String = ""
    var intelligentSupportingCatalogKey: String = ""
    var selected: Boolean = false
}
