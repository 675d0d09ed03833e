/*
 * Plain holder of four mutable string fields, each initially empty; it does not implement
 * Serializable.
 */
package com.example.libxhnet.oldapi.bean

class CorrectionList {
    var id: String = ""
    var name: String = ""
    var state: String = ""
    var sort: String = ""
}
