/*
 * Nested under ModuleData; catalog starts as an empty list and selected as false.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 科目下的一个配套模块及其下选中的目录。
 */
class Module {
    var supportName: String = ""
    var supportType: String = ""
    var intelligentSupportingModuleKey: String = ""
    var catalog: List<ModuleCatalog> = emptyList()
    var selected: Boolean = false
}
