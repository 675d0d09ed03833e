package com.example.libxhnet.oldapi.bean

/**
 * 电子书目录：一级目录下有 catalogList，末级目录有可读的页面 readList。
 * 状态都是接口给出的字符串（"1" 是，"0" 否；existRead "2" 为已阅读）。
 */
class EBookCatalog {
    var catalogKey: String = ""
    var name: String = ""
    var resourceType: String = ""
    var isTryLearn: String = ""
    var lastTime: String? = null
    var lineType: String = ""
    var showType: String = ""
    var existRead: String = ""
    var existQuestion: String = ""
    var existChapter: String = ""
    var catalogList: List<EBookCatalog> = arrayListOf()
    var readList: List<EBookImg> = arrayListOf()
    /** "1" a first-level catalog, "2" a second-level one under parentKey. */
    var type: String = ""
    var parentKey: String = ""
}
