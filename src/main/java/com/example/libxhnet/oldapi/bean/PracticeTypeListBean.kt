/*
 * Holds a practice type's key, name and iconUrl as text, all empty by default.
 */
package com.example.libxhnet.oldapi.bean

class PracticeTypeListBean {
    var key: String = ""
    var name: String = ""
    var iconUrl: String = ""
}
