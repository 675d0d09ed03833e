/*
 * Holds a keyed score entry and the key of its parent.
 */
package com.example.libxhnet.oldapi.bean

class SelfList2 {
    var key: String = ""
    var parentKey: String = ""
    var score: String = ""
}
