/*
 * Root of the book, Module and ModuleCatalog tree; module starts empty.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 选择的科目（书）及其下选中的模块。
 */
class ModuleData {
    var bookKey: String = ""
    var bookName: String = ""
    var img: String = ""
    var module: List<Module> = emptyList()
}
