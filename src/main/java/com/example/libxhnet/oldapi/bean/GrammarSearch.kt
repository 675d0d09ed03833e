/*
 * Holds one grammar-search entry as three mutable strings that start empty, never null.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 语法搜索的实体类
 */
class GrammarSearch {
    var title = ""
    var key = ""
    var content = ""
}
