/*
 * Holds a list of CatalogList entries together with the last catalog key.
 */
package com.example.libxhnet.oldapi.bean

/***
 * 目录
 */
class WordCatalogList {
    var list: List<CatalogList> = arrayListOf()
    var lastCatalogKey: String = ""
}
