/*
 * Four text fields, all empty by default, for one saved entry.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 收藏的试卷/试题。
 */
class Paper {
    var key: String = ""
    var name: String = ""
    var type: String = ""
    var createDate: String = ""
}
