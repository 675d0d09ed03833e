/*
 * field1 to field3 are plain text columns, all empty by default.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 逐题结果的一行。
 */
class PkMatchResultListBean {
    var field1: String = ""
    var field2: String = ""
    var field3: String = ""
}
